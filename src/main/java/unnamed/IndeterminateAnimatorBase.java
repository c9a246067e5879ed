package unnamed;

import android.animation.Animator;

/**
 * Base of an indeterminate progress indicator's animator: it moves segmentCount segments (a start
 * and an end position each, as fractions of the track) and their colours, for the drawable it is
 * registered with. The animators name the steps differently; each name here passes on to the
 * next.
 */
public abstract class IndeterminateAnimatorBase<T extends Animator> {
    public VisibilityAnimatedDrawable drawable;
    public final float[] segmentPositions;
    public final int[] segmentColors;

    public IndeterminateAnimatorBase(int segmentCount) {
        this.segmentPositions = new float[segmentCount * 2];
        this.segmentColors = new int[segmentCount];
    }

    public void registerDrawable(VisibilityAnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    /** How far playtime is into the span of duration ms starting at start (below 0 or above 1 outside). */
    public float getFractionInRange(int playtime, int start, int duration) {
        return (float) (playtime - start) / duration;
    }

    public float getFraction(int playtime, int start, int duration) {
        return getFractionInRange(playtime, start, duration);
    }

    public void startAnimator() {
        startAnimation();
    }

    public void startAnimation() {
    }

    public void cancelAnimator() {
        cancelAnimation();
    }

    public void cancelAnimation() {
    }

    public void resetForNewStart() {
        resetState();
    }

    public void resetState() {
    }

    public void requestCancelAfterCurrentCycle() {
        requestCancelAfterCycle();
    }

    public void requestCancelAfterCycle() {
    }

    public void registerCompleteCallback(AnimatableCompat.AnimationCallback callback) {
        setCallback(callback);
    }

    public void setCallback(AnimatableCompat.AnimationCallback callback) {
    }

    public void unregisterCompleteCallback() {
        unregisterCallback();
    }

    public void unregisterCallback() {
    }
}
