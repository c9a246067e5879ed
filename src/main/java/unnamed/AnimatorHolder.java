/*
 * Holds at most one Animator. Setting a new one cancels the previous one first, while
 * clearAnimator drops the reference without cancelling it.
 */
package unnamed;

import android.animation.Animator;
import androidx.annotation.Nullable;

public class AnimatorHolder {
    @Nullable
    public Animator animator;

    public void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public void clearAnimator() {
        this.animator = null;
    }

    public void setAnimator(Animator animator) {
        this.cancelAnimator();
        this.animator = animator;
    }
}
