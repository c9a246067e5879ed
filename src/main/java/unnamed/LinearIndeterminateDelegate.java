/*
 * Drives a looping indeterminate animation for a linear progress indicator. One lazily created
 * ObjectAnimator sweeps progress from 0 to 1 over 1800 ms and repeats without end. On each frame,
 * setProgress turns the fraction into elapsed milliseconds, runs four loaded interpolators to
 * place values in segmentPositions, applies any pending color change and redraws the drawable.
 * Each repeat moves to the next indicator color. requestCancelAfterCycle lets the running cycle
 * finish before the callback hears that the animation ended.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

import ru.lanrivo.ecoapp.R;

public final class LinearIndeterminateDelegate extends IndeterminateAnimatorBase<ObjectAnimator> {
    /**
     * Cycle length in milliseconds. initAnimator and setProgress use the same 1800 as literals, so
     * all three must change together.
     */
    public static final int ANIMATION_DURATION = 1800;
    private static short[] encoded = {6342, 6345, 6350, 6346, 6342, 6355, 6350, 6344, 6345, 6369, 6357, 6342, 6340,
            6355, 6350, 6344, 6345};
    public ObjectAnimator animator;
    public AnimatableCompat.AnimationCallback callback = null;
    public boolean endRequested;
    public final Interpolator[] interpolators;
    public final ProgressIndicatorSpecBase spec;
    public float progress;
    public boolean restartPending;
    /**
     * Index k of LINE_START_OFFSETS and LINE_END_OFFSETS forms the pair used with
     * interpolators[k]; for k = 0, applyOffsets passes 1267 and 533.
     */
    public static final int[] LINE_START_OFFSETS = {533, 567, 850, 750};
    public static final int[] LINE_END_OFFSETS = {1267, 1000, 333, 0};
    /**
     * Lets ObjectAnimator read and write progress through getProgress and setProgress, so every
     * animated frame runs the full setProgress update.
     */
    public static final Property<LinearIndeterminateDelegate, Float> PROGRESS_PROPERTY = new Property<LinearIndeterminateDelegate, Float>(Float.class, decode(0, 17, 6311)) {
        @Override
        public Float get(LinearIndeterminateDelegate linearIndeterminateDelegate) {
            return Float.valueOf(linearIndeterminateDelegate.getProgress());
        }

        @Override
        public void set(LinearIndeterminateDelegate linearIndeterminateDelegate, Float f) {
            linearIndeterminateDelegate.setProgress(f.floatValue());
        }
    };
    /**
     * Index into spec.indicatorColors for the current cycle; resetColors sets it back to 0.
     */
    public int segmentIndex = 0;

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LinearIndeterminateDelegate(@NonNull Context context, @NonNull LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(2);
        this.spec = linearProgressIndicatorSpec;
        // Order matters: entries 0 to 3 line up with the offset arrays and with segmentPositions
        // in applyOffsets.
        this.interpolators = new Interpolator[]{InterpolatorLoader.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator), InterpolatorLoader.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator), InterpolatorLoader.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator), InterpolatorLoader.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator)};
    }

    public final void applyOffsets(int i) {
        for (int i2 = 0; i2 < 4; i2++) {
            // Elapsed time i becomes a fraction through this line's offset pair, and its own
            // interpolator then eases that fraction.
            float fraction = getFraction(i, LINE_END_OFFSETS[i2], LINE_START_OFFSETS[i2]);
            float interpolation = this.interpolators[i2].getInterpolation(fraction);
            // Clamps to [0, 1] because an interpolator may overshoot; for example, 1.08 is stored
            // as 1.0 and -0.02 as 0.0.
            this.segmentPositions[i2] = Math.max(0.0f, Math.min(1.0f, interpolation));
        }
    }

    public final void initAnimator() {
        // The animator is built only once, so repeated startAnimation calls reuse it and its
        // listener.
        if (this.animator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0.0f, 1.0f);
            this.animator = ofFloat;
            ofFloat.setDuration(1800L);
            // A null interpolator makes ObjectAnimator interpolate linearly, so progress tracks
            // elapsed time evenly and all easing comes from the four interpolators.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (endRequested) {
                        // Puts back the infinite repeat that requestCancelAfterCycle replaced with
                        // 0, so a later start loops again.
                        LinearIndeterminateDelegate.this.animator.setRepeatCount(-1);
                        callback.onAnimationEnd(drawable);
                        endRequested = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                    // With three colors the index runs 0, 1, 2, 0; the flag makes the next frame's
                    // updateColors apply the new color.
                    segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
                    restartPending = true;
                }
            });
        }
    }

    public final void updateColors() {
        if (this.restartPending) {
            // Fills every segment color with the current color at the drawable's alpha, then
            // clears the flag so this happens once per cycle.
            Arrays.fill(this.segmentColors, ThemeColors.withAlpha(this.spec.indicatorColors[this.segmentIndex], this.drawable.getAlpha()));
            this.restartPending = false;
        }
    }

    @Override
    public void resetState() {
        resetColors();
    }

    @Override
    public void setCallback(@NonNull AnimatableCompat.AnimationCallback aVar) {
        this.callback = aVar;
    }

    @Override
    public void cancelAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public void requestCancelAfterCycle() {
        // When visible, a repeat count of 0 lets the running cycle end normally so onAnimationEnd
        // reports to the callback; a hidden drawable is cancelled at once. This path expects
        // startAnimation to have created the animator.
        if (this.drawable.isVisible()) {
            this.endRequested = true;
            this.animator.setRepeatCount(0);
            return;
        }
        cancelAnimation();
    }

    @Override
    public void startAnimation() {
        initAnimator();
        // Resets colors before starting, so each run begins at color index 0.
        resetColors();
        this.animator.start();
    }

    @Override
    public void unregisterCallback() {
        this.callback = null;
    }

    @Keep
    public void resetColors() {
        this.segmentIndex = 0;
        // Sets only entries 0 and 1, whereas updateColors fills the whole array.
        int a2 = ThemeColors.withAlpha(this.spec.indicatorColors[0], this.drawable.getAlpha());
        int[] iArr = this.segmentColors;
        iArr[0] = a2;
        iArr[1] = a2;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Keep
    public void setProgress(float f) {
        this.progress = f;
        // Converts the 0 to 1 fraction into milliseconds within the cycle; for example, 0.5 gives
        // 900.
        int i = (int) (f * 1800.0f);
        applyOffsets(i);
        updateColors();
        // Redraws only after both positions and colors are updated for this frame.
        this.drawable.invalidateSelf();
    }
}
