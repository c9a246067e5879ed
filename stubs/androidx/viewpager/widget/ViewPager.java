// Stand-in for androidx.viewpager.widget.ViewPager: shows one page of its adapter at a time;
// setCurrentItem swaps the page and tells the listeners (scrolled, then selected). Like the real
// pager, it throws when the adapter's count changed without notifyDataSetChanged.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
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
    private int expectedCount;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            expectedCount = adapter.getCount();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) this.adapter.destroyItem(this, current, currentPage);
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        expectedCount = adapter != null ? adapter.getCount() : 0;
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
        if (adapter != null && adapter.getCount() != expectedCount) {
            throw new IllegalStateException("The application's PagerAdapter changed the adapter's contents without calling"
                    + " PagerAdapter#notifyDataSetChanged! Expected adapter item count: " + expectedCount + ", found: " + adapter.getCount());
        }
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        if (currentPage != null) adapter.destroyItem(this, current, currentPage);
        current = item;
        currentPage = adapter.instantiateItem(this, item);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrolled(item, 0f, 0);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }
}
