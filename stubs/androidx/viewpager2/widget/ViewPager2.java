// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the adapter's page at the current item.
// A page is made (the adapter's holder, bound) the first time it is shown and kept; the current page
// is visible, the others are hidden. With a FragmentStateAdapter the current page's fragment is
// resumed and the others are held at started. No swiping here: pages change through setCurrentItem.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private int orientation;
    private boolean userInputEnabled = true;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        show();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && pages.get(item) != null) return;
        currentItem = item;
        show();
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOffscreenPageLimit(int limit) {
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    private void show() {
        if (adapter == null || adapter.getItemCount() == 0) return;
        RecyclerView.ViewHolder page = pages.get(currentItem);
        if (page == null) {
            page = adapter.onCreateViewHolder(this, adapter.getItemViewType(currentItem));
            pages.put(currentItem, page);
            addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(page, currentItem);
        }
        for (int i = 0; i < pages.size(); i++) {
            boolean current = pages.keyAt(i) == currentItem;
            pages.valueAt(i).itemView.setVisibility(current ? View.VISIBLE : View.GONE);
            if (adapter instanceof FragmentStateAdapter) {
                ((FragmentStateAdapter) adapter).setPrimary(pages.keyAt(i), current);
            }
        }
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(currentItem);
    }
}
