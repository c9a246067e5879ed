package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An animatable drawable that tells callbacks when its animation starts and ends (androidx's
 * Animatable2Compat).
 */
public interface AnimatableCompat {

    abstract class AnimationCallback {
        public void onAnimationStart(Drawable drawable) {
        }

        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
