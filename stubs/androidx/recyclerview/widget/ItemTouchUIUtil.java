// Stand-in for androidx.recyclerview's ItemTouchUIUtil: how a dragged or swiped item view is drawn,
// selected and put back.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.View;

public interface ItemTouchUIUtil {
    void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void clearView(View view);

    void onSelectedChanged(View view);
}
