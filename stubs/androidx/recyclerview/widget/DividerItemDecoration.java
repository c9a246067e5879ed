// Stand-in for androidx.recyclerview's DividerItemDecoration: a one-pixel gap after each row in
// the list's orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) outRect.set(0, 0, 0, 1); else outRect.set(0, 0, 1, 0);
    }

    public void setDrawable(android.graphics.drawable.Drawable drawable) {
    }
}
