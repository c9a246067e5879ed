// Stand-in for androidx.recyclerview.widget.PagerSnapHelper: attached to a list
// (attachToRecyclerView), it names the item view nearest the list's middle as the one the list
// settles on (findSnapView).
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper {
    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null || recyclerView == null) return null;
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        int middle = horizontal ? recyclerView.getWidth() / 2 : recyclerView.getHeight() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int center = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            if (Math.abs(center - middle) < best) {
                best = Math.abs(center - middle);
                nearest = child;
            }
        }
        return nearest;
    }
}
