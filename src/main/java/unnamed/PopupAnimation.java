package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Base of a pop-up's animators (xpopup's PopupAnimator): it prepares the target view, shows it
 * and dismisses it over a duration. The animators name its members differently; each name here
 * passes on to the next (show: animateShow, animateOut; dismiss: animateDismiss, animateHide,
 * animateIn; prepare: initAnimator, captureState, applyColor). While a watched animation runs,
 * the busy flag (animationDisabled, isCancelled, skipHide) is set, so a second one is skipped.
 */
public abstract class PopupAnimation {
    public View targetView;
    public View target;
    public int animationDuration;
    public int duration;
    public PopupAnimationType popupAnimation;
    public boolean initialized;
    public boolean animationDisabled;
    public boolean isCancelled;
    public boolean skipHide;

    public PopupAnimation() {
    }

    public PopupAnimation(View target, int animationDuration) {
        this(target, animationDuration, null);
    }

    public PopupAnimation(View target, int animationDuration, PopupAnimationType popupAnimation) {
        this.targetView = target;
        this.target = target;
        this.animationDuration = animationDuration;
        this.duration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    public void initAnimator() {
        captureState();
    }

    public void captureState() {
        applyColor();
    }

    public void applyColor() {
    }

    public void animateShow() {
        animateOut();
    }

    public void animateOut() {
    }

    public void animateDismiss() {
        animateHide();
    }

    public void animateHide() {
        animateIn();
    }

    public void animateIn() {
    }

    public int getDuration() {
        return animationDuration;
    }

    public ViewPropertyAnimator trackAnimator(ViewPropertyAnimator animator) {
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setBusy(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setBusy(false);
            }
        });
        return animator;
    }

    public ViewPropertyAnimator prepareAnimator(ViewPropertyAnimator animator) {
        return trackAnimator(animator);
    }

    public ValueAnimator watchAnimator(ValueAnimator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setBusy(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setBusy(false);
            }
        });
        return animator;
    }

    private void setBusy(boolean busy) {
        animationDisabled = busy;
        isCancelled = busy;
        skipHide = busy;
    }
}
