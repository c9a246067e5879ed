package unnamed;

import android.view.animation.PathInterpolator;

/**
 * The fast-out, slow-in curve (androidx's FastOutSlowInInterpolator): a cubic Bézier through
 * (0.4, 0) and (0.2, 1).
 */
public class SmoothInterpolator extends PathInterpolator {
    public SmoothInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
