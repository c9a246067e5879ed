// Stand-in for androidx.recyclerview.widget.PagerSnapHelper under its obfuscated name u: attached to
// a list (b = attachToRecyclerView), it names the item view nearest the list's middle as the one the
// list settles on (h = findSnapView).
package androidx.recyclerview.widget;

import android.view.View;

public class u {
    private RecyclerView recyclerView;

    public void b(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View h(RecyclerView.LayoutManager layoutManager) {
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
