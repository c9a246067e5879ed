package unnamed;

import android.view.View;

/**
 * Scrolls a target view on behalf of the user; subclasses say which way the target can still
 * scroll and how it moves.
 */
public abstract class ScrollHelper {
    public final View target;

    public ScrollHelper(View target) {
        this.target = target;
    }

    public abstract boolean canScrollVertically(int direction);

    public abstract boolean canScrollForward(int direction);

    public abstract void setScrollOffset(int amount, int direction);
}
