// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the fragment of the current page in
// this view; setCurrentItem swaps the page and tells the callbacks (selected).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private FragmentStateAdapter adapter;
    private Fragment page;
    private int current;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        show(0);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getItemCount() || item == current) return;
        current = item;
        show(item);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(item);
    }

    /** Swiping between pages: the stand-in has no swipes, its pages change through setCurrentItem. */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    private int orientation = ORIENTATION_HORIZONTAL;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setUserInputEnabled(boolean enabled) {
    }

    public boolean isUserInputEnabled() {
        return false;
    }

    private void show(int position) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        if (getId() == View.NO_ID) setId(View.generateViewId());
        if (page != null) adapter.getFragmentManager().beginTransaction().remove(page).commit();
        page = adapter.createFragment(position);
        adapter.getFragmentManager().beginTransaction().add(getId(), page, "f" + position).commit();
    }
}
