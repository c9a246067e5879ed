/*
 * Draws a RecyclerView item during a touch drag by moving it with translation and, while the drag
 * is active, lifting its elevation above every other child. The original elevation is kept in the
 * view's tag, and clearView restores it and resets the translation, so the class holds no state of
 * its own.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

/**
 * The default item touch handling: while a view is dragged, it is raised above
 * its siblings and moved by the drag offset.
 */
public class DefaultItemTouchUtil implements ItemTouchUIUtil {

    public static final ItemTouchUIUtil INSTANCE = new DefaultItemTouchUtil();

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            //preserve previous Z
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The tag is empty only on the first active frame, and checking it keeps the saved
            // elevation from being overwritten by the raised one. Example: siblings at 2 and 4
            // give a new elevation of 5.
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        // Applied on every frame, active or not, so the view always follows dX and dY.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    public static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starts at 0, so with no other children, or only negative elevations, the result is 0.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void clearView(View view) {
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        // Clearing the tag makes the next drag save the elevation again.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);

        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onSelectedChanged(View view) {
        // Do nothing
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                           View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // do nothing
    }
}
