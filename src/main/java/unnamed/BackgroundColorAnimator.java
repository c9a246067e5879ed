/*
 * Animates a view's background between fromColor and toColor using an ArgbEvaluator. animateIn
 * runs from toColor to fromColor and registers its animator through watchAnimator. animateOut runs
 * from fromColor to toColor and does not register. Both use SmoothInterpolator, and both use a
 * zero duration when skipAnimation is set. applyColor and setFraction set the colour at once, with
 * no animator.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

public class BackgroundColorAnimator extends PopupAnimation {

    public ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * The default 0 is, as an ARGB int, fully transparent. The no-argument constructor also leaves
     * toColor at 0.
     */
    public int fromColor = 0;
    public int toColor  ;
    public boolean skipAnimation = false;

    public BackgroundColorAnimator() {
    }

    public BackgroundColorAnimator(View targetView, int dur, int bgColor) {
        super(targetView, dur);
        this.toColor = bgColor;
    }

    @Override
    public void animateIn() {
        // Only animateIn checks isCancelled; animateOut always starts.
        if (isCancelled) return;
        // The arguments are reversed compared with animateOut, so entering ends on fromColor.
        ValueAnimator anim = ValueAnimator.ofObject(evaluator, toColor, fromColor);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofObject with an ArgbEvaluator produces boxed Integer colours, hence the cast.
                target.setBackgroundColor((Integer)animation.getAnimatedValue());
            }
        });
        watchAnimator(anim);
        anim.setInterpolator(new SmoothInterpolator());
        // With skipAnimation the animator still runs its listener, but with duration 0, so the
        // view still ends on the end colour.
        anim.setDuration(skipAnimation ? 0 :  duration).start();
    }

    @Override
    public void animateOut() {
        ValueAnimator anim = ValueAnimator.ofObject(evaluator, fromColor, toColor);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((Integer)animation.getAnimatedValue());
            }
        });
        anim.setInterpolator(new SmoothInterpolator());
        anim.setDuration(skipAnimation ? 0 :  duration).start();
    }

    @Override
    public void applyColor() {
        target.setBackgroundColor(fromColor);
    }

    public void setFraction(float fraction) {
        target.setBackgroundColor(evaluateColor(fraction));
    }

    /**
     * A fraction of 0 yields fromColor and 1 yields toColor. Values in between are blended by the
     * evaluator.
     */
    public int evaluateColor(float fraction) {
        return (Integer) evaluator.evaluate(fraction, fromColor, toColor);
    }
}
