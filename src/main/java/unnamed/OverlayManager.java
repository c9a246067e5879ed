package unnamed;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/** The transition library's view-group helpers: a group's overlay and its children's drawing order. */
public final class OverlayManager {
    private OverlayManager() {
    }

    public static ViewGroupOverlay get(ViewGroup group) {
        return group.getOverlay();
    }

    /** The index of the child drawn at position drawingPosition. */
    public static int childIndex(ViewGroup group, int drawingPosition) {
        return group.getChildDrawingOrder(drawingPosition);
    }
}
