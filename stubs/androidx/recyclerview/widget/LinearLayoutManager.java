// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items in a row or a column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private int orientation;
    private boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    /** findFirstCompletelyVisibleItemPosition under its obfuscated name. */
    public int t2() {
        for (int i = 0; i < getChildCount(); i++) {
            if (completelyVisible(getChildAt(i))) return getPosition(getChildAt(i));
        }
        return RecyclerView.NO_POSITION;
    }

    /** findLastCompletelyVisibleItemPosition under its obfuscated name. */
    public int y2() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (completelyVisible(getChildAt(i))) return getPosition(getChildAt(i));
        }
        return RecyclerView.NO_POSITION;
    }
}
