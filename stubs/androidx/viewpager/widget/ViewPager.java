// Stand-in for androidx.viewpager.widget.ViewPager: shows one page of its adapter at a time;
// setCurrentItem swaps the page and tells the listeners (scrolled, then selected).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private Object currentPage;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) this.adapter.destroyItem(this, current, currentPage);
        this.adapter = adapter;
        current = 0;
        currentPage = adapter != null && adapter.getCount() > 0 ? adapter.instantiateItem(this, 0) : null;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        if (currentPage != null) adapter.destroyItem(this, current, currentPage);
        current = item;
        currentPage = adapter.instantiateItem(this, item);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(item, 0f, 0);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }
}
