package unnamed;

import android.view.View;

/**
 * Receives laid-out top and bottom bounds, a horizontal midpoint and the container view.
 */
public interface OnViewLaidOutListener {

    void onViewLaidOut(int top, int bottom, int leftMid, View chartContainer);
}
