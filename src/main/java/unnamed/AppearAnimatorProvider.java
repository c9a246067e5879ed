package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the animator that shows a view appearing in, or disappearing from, its container (null
 * when there is nothing to animate).
 */
public interface AppearAnimatorProvider {
    Animator onAppear(ViewGroup container, View view);

    Animator onDisappear(ViewGroup container, View view);
}
