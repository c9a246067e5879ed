package unnamed;

import android.view.View;

/**
 * Told on each frame of a view's property animation (ViewPropertyAnimatorWrapper.setUpdateListener).
 */
public interface AnimationUpdateListener {
    void onAnimationUpdate(View view);
}
