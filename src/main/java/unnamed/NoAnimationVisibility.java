/*
 * Visibility transition that gives every appearing or disappearing view a placeholder animator, so
 * visibility changes take effect with no visible motion.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 出现与消失时均返回空动画
 */
@RequiresApiLevel(21)
public final class NoAnimationVisibility extends Visibility {
    @NonNull
    @Override
    public Animator onAppear(@NonNull ViewGroup sceneRoot, @NonNull View view,
                             @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // A one-value float animator has no target or update listener, so it changes no view
        // property while still meeting the non-null return.
        return ValueAnimator.ofFloat(0f);
    }

    @NonNull
    @Override
    public Animator onDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view,
                                @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        return ValueAnimator.ofFloat(0f);
    }
}
