/*
 * Scale-and-fade popup animation. initAnimator shrinks the target to scaleFactor and hides it,
 * animateShow grows it back to full size and opacity with a slight overshoot, and animateDismiss
 * shrinks and fades it out. The pivot is chosen from popupAnimation after layout, so the popup
 * appears to grow from a corner or from the center.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ScalePopupAnimation extends PopupAnimation {
	
	/**
	 * 0.95 means the popup starts, and ends its dismissal, at 95% of its full size.
	 */
	public float scaleFactor = 0.95f;

	public ScalePopupAnimation(View target, int duration, PopupAnimationType popupAnimation) {
		super(target, duration, popupAnimation);
	}

	@Override
	public void animateDismiss() {
		// When animations are disabled, dismissing does nothing here; animateShow has no such
		// check.
		if (animationDisabled) return;
		// The animator is passed to trackAnimator, and its return value is what gets started.
		trackAnimator(targetView.animate()
			.scaleX(scaleFactor)
			.scaleY(scaleFactor)
			.alpha(0f)
			.setDuration(animationDuration)
			.setInterpolator(new SmoothInterpolator())).start();
	}

	@Override
	public void animateShow() {
		// Posted so that the animation starts after the pending layout pass.
		targetView.post(new Runnable() {
			@Override
			public void run() {
				targetView.animate()
					.scaleX(1f)
					.scaleY(1f)
					.alpha(1f)
					.setDuration(animationDuration)
					.setInterpolator(new OvershootInterpolator(1f))
					.start();
			}
		});
	}

	@Override
	public void initAnimator() {
		targetView.setScaleX(scaleFactor);
		targetView.setScaleY(scaleFactor);
		targetView.setAlpha(0f);
		// We wrap inside a post to ensure the correct pivot is set
			targetView.post(new Runnable() {
				@Override
				public void run() {
					// The pivot depends on the measured size, which is only known after layout
					updatePivot();
				}
			});
	}

	public final void updatePivot() {
		// Pivots are in view pixels, taken from the measured size; for example, FROM_CENTER on a
		// 200x100 view gives a pivot of (100, 50). Any other value leaves the pivot as it was.
		switch (popupAnimation) {

			case FROM_LEFT_TOP:
				targetView.setPivotX(0F);
				targetView.setPivotY(0F);
				break;

			case FROM_RIGHT_TOP:
				targetView.setPivotX(targetView.getMeasuredWidth());
				targetView.setPivotY(0F);
				break;

			case FROM_LEFT_BOTTOM:
				targetView.setPivotX(0F);
				targetView.setPivotY(targetView.getMeasuredHeight());
				break;

			case FROM_RIGHT_BOTTOM:
				targetView.setPivotX(targetView.getMeasuredWidth());
				targetView.setPivotY(targetView.getMeasuredHeight());
				break;

			case FROM_CENTER:
				targetView.setPivotX(targetView.getMeasuredWidth() / 2F);
				targetView.setPivotY(targetView.getMeasuredHeight() / 2F);
				break;

			default:
				break;
		}
	}
}
