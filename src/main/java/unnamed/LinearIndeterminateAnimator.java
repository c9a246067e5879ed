/*
 * Drives an indeterminate linear progress animation in which three colored segments sweep across
 * the track. On first start it lazily creates an ObjectAnimator that runs PROGRESS_PROPERTY from 0
 * to 1 each cycle and repeats forever. Each progress update recomputes six segment boundary
 * positions, may rotate the segment colors and invalidates the drawable. Each repeat moves to the
 * next indicator color and sets shouldRestart, and shiftColors clears that flag once the second
 * boundary pair is below the track end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends IndeterminateAnimatorBase<ObjectAnimator> {

    /**
     * Must stay declared above PROGRESS_PROPERTY, because static fields initialize in textual
     * order and that property's name is decoded from this table.
     */
    private static short[] stringTable = new short[] { 71, 72, 79, 75, 71, 82, 79, 73, 72, 96, 84, 71, 69, 82, 79, 73, 72 };

    /**
     * Integer division makes this 333 ms, which is both the length of one animator cycle and the
     * scale from progress to time.
     */
    public static final int CYCLE_DURATION = 1333 / 4;

    public static final int SEGMENT_DURATION = 667;


    /**
     * Index into spec.indicatorColors of the color the next shift brings in, reset to 1 because
     * resetState fills every segment with color 0.
     */
    public int segmentIndex = 1;

    public final ProgressIndicatorSpecBase spec;
    public boolean shouldRestart;

    public float progress;

    public ObjectAnimator animator;
    public SmoothInterpolator interpolator;

    public LinearIndeterminateAnimator(@NonNull LinearProgressIndicatorSpec spec) {
        super(3);
        this.spec = spec;
        interpolator = new SmoothInterpolator();
    }

    @Override
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }


    @Override
    public void resetForNewStart() {
        resetState();
    }

    @Override
    public void requestCancelAfterCurrentCycle() {
        // Do nothing.
    }

    @Override
    public void unregisterCompleteCallback() {
        // Do nothing.
    }

    @Override
    public void registerCompleteCallback(@Nullable AnimatableCompat.AnimationCallback animatable2Compat) {
        // Do nothing.
    }

    @Override
    public void startAnimator() {
        // Creating the animator before resetting and starting means every run begins with all
        // segments in the first color.
        ensureAnimator();
        resetState();
        animator.start();
    }


    public final void ensureAnimator() {
        if (animator == null) {
            animator =
                    ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0f, 1f);
            animator.setDuration(CYCLE_DURATION);
            // A null interpolator makes the animator linear, and the easing comes from the
            // SmoothInterpolator applied in updateAnimationValues.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            super.onAnimationRepeat(animator);
                            // Move on to the next indicator color with every cycle.
                            segmentIndex = (segmentIndex + 1) % spec.indicatorColors.length;
                            // Lets the next setProgress shift the new color in; with three colors,
                            // for example, the index runs 1, 2, 0, 1 across repeats.
                            shouldRestart = true;
                        }
                    });
        }
    }

    /**
     * Shifts the segment colors by one after a cycle restart, once the second segment's end is
     * still before the end of the track.
     */
    public final void shiftColors() {
        // While segmentPositions[3] is at or past 1 the shift is skipped and the flag stays set,
        // so the rotation waits until that boundary comes back inside the track.
        if (shouldRestart && segmentPositions[3] < 1.0f) {
            segmentColors[2] = segmentColors[1];
            segmentColors[1] = segmentColors[0];
            segmentColors[0] = ThemeColors.withAlpha(spec.indicatorColors[segmentIndex], drawable.getAlpha());
            shouldRestart = false;
        }
    }

    @ExperimentalAnnotation
    public void resetState() {
        shouldRestart = true;
        segmentIndex = 1;
        Arrays.fill(segmentColors, ThemeColors.withAlpha(spec.indicatorColors[0], drawable.getAlpha()));
    }

    public final float getProgress() {
        return progress;
    }

    @ExperimentalAnnotation
    public void setProgress(float progress) {
        this.progress = progress;
        // Progress 0.5, for example, becomes time (int) (0.5 * 333) = 166.
        updateAnimationValues((int) (progress * CYCLE_DURATION));
        shiftColors();
        drawable.invalidateSelf();
    }

    /**
     * Based on the given value of time, this fills the drawing position array with the appropriate
     * positioning stops.
     */
    public final void updateAnimationValues(int value) {
        segmentPositions[0] = 0.0f;
        float fraction = getFractionInRange(value, 0, SEGMENT_DURATION);
        // Positions 1 and 2 share a value, as do 3 and 4, which gives three touching segments: 0
        // to p1, p1 to p3 and p3 to 1. The second pair is offset by a fixed fraction.
        segmentPositions[1] = segmentPositions[2] = interpolator.getInterpolation(fraction);

        segmentPositions[3] = segmentPositions[4] = interpolator.getInterpolation(fraction + 0.49925038f);
        segmentPositions[5] = 1.0f;
    }

    /**
     * Property wrapper around {@link #getProgress()} and {@link #setProgress(float)}, used by the
     * animator.
     */
    public static final Property<LinearIndeterminateAnimator, Float> PROGRESS_PROPERTY =
            new Property<LinearIndeterminateAnimator, Float>(Float.class, decodeString(0, 17, 38)) {
                @Override
                public Float get(LinearIndeterminateAnimator object) {
                    return object.getProgress();
                }

                @Override
                public void set(LinearIndeterminateAnimator object, Float value) {
                    object.setProgress(value);
                }
            };

    private static String decodeString(int i, int i4, int i3) {
        StringBuilder stringBuilder = new StringBuilder(i4 - i);

        for(int index = 0; index < (i4 - i); ++index) {
            char dataSequence = (char)(stringTable[i + index] ^ i3);
            stringBuilder.append(dataSequence);
        }

        return stringBuilder.toString();
    }
}
