package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * androidx ViewCompat (obfuscated um9): g is animate, an animator of the view's properties;
 * on it s sets the duration, t the interpolator, i the end rotation, y starts it.
 */
public final class um9 {
    private um9() {
    }

    public static Animator g(View view) {
        return new Animator(view.animate());
    }

    /** ViewPropertyAnimatorCompat over the platform animator. */
    public static final class Animator {
        private final ViewPropertyAnimator animator;

        Animator(ViewPropertyAnimator animator) {
            this.animator = animator;
        }

        public Animator s(long duration) {
            animator.setDuration(duration);
            return this;
        }

        public Animator t(TimeInterpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        public Animator i(float rotation) {
            animator.rotation(rotation);
            return this;
        }

        public void y() {
            animator.start();
        }
    }
}
