/*
 * Supplies appear and disappear animators that fade a view's alpha. Both callbacks go through
 * createFadeAnimator, which runs a ValueAnimator from 0 to 1, maps each value through
 * Interpolation.lerp with the given bounds, and sets a fixed alpha when it ends. The alpha field
 * is passed as the end fade fraction for disappearing only.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlphaFadeTransition implements AppearAnimatorProvider {
    public float alpha = 1.0f;

    /**
     * Each update feeds the current animated value to Interpolation.lerp. onAnimationEnd then sets
     * finalAlpha, and since it also fires after a cancel, the view ends at that alpha either way.
     */
    public static Animator createFadeAnimator(View view, float startFraction, float endFraction, @ValueRange(from = 0.0, to = 1.0) float startFadeFraction, @ValueRange(from = 0.0, to = 1.0) float  endFadeFraction, float finalAlpha) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = (float) animation.getAnimatedValue();
                view.setAlpha(Interpolation.lerp(startFraction, endFraction, startFadeFraction, endFadeFraction, animatedFraction));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(finalAlpha);
            }
        });

        return animator;
    }

    @Override
    @Nullable
    public Animator onAppear(@NonNull ViewGroup container, @NonNull View view) {
        // A fully transparent view counts as alpha 1, so appearing does not fade from 0 to 0. For
        // example, alpha 0.5 fades in to 0.5, and alpha 0 fades in to 1.
        float originAlpha = (view.getAlpha() == 0.0F ? 1.0F : view.getAlpha());
        return createFadeAnimator(view, 0.0F, originAlpha, 0.0F, 1.0F, originAlpha);
    }

    @Override
    @Nullable
    public Animator onDisappear(@NonNull ViewGroup container, @NonNull View view) {
        float originAlpha = (view.getAlpha() == 0.0F ? 1.0F : view.getAlpha());
        // Fades from originAlpha toward 0, but the end listener restores originAlpha, so the view
        // keeps its starting alpha once the animator ends.
        return createFadeAnimator(view, originAlpha, 0.0F, 0.0F, alpha, originAlpha);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
