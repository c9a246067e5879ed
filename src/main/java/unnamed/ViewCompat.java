package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * androidx ViewCompat: animate gives an animator of the view's properties; on it setDuration sets
 * the duration, setInterpolator the interpolator, rotation the end rotation, and start starts it.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static Animator animate(View view) {
        return new Animator(view.animate());
    }

    /** ViewPropertyAnimatorCompat over the platform animator. */
    public static final class Animator {
        private final ViewPropertyAnimator animator;

        Animator(ViewPropertyAnimator animator) {
            this.animator = animator;
        }

        public Animator setDuration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        public Animator setInterpolator(TimeInterpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        public Animator rotation(float rotation) {
            animator.rotation(rotation);
            return this;
        }

        public void start() {
            animator.start();
        }
    }
}
