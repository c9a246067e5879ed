package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * A progress indicator's drawable that animates when it is shown and hidden: it is showing or
 * hiding while the matching animator runs.
 */
public abstract class VisibilityAnimatedDrawable extends Drawable {
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public boolean isShowing() {
        return showAnimator != null && showAnimator.isRunning();
    }

    public boolean isHiding() {
        return hideAnimator != null && hideAnimator.isRunning();
    }
}
