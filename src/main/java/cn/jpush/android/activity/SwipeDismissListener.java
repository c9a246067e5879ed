/*
 * Lets a banner view be dragged vertically and then either dismissed or snapped back. onTouch
 * tracks one gesture from ACTION_DOWN through MOVE to UP or CANCEL, keeping downX/downY, offsetY,
 * swiping and the velocity tracker in fields between calls. A gesture is tracked only if the
 * callback's canDismiss returns true on the down event. While swiping, the view's translation and
 * alpha follow the finger. On release, a drag past half the view's height calls dismiss, which
 * slides the view out, after which collapseView shrinks its width and fires onDismiss; any other
 * tracked release calls restoreView.
 */
package cn.jpush.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.ui.AbstractBanner;

public class SwipeDismissListener implements View.OnTouchListener {
    // Encoded string data, decoded by decode()
    private static final short[] ENCODED = {1827, 1796, 1835, 1818, 1818, 1849, 1853, 1854, 1797, 1823, 1801, 1794, 1830, 1795,
            1817, 1822, 1807, 1796, 1807, 1816, 4908, 4899, 4900, 4896, 4908, 4921, 4904, 4889, 4898, 4961, 4973, 4911,
            4904, 4906, 4900, 4899, 4889, 4927, 4908, 4899, 4926, 4897, 4908, 4921, 4900, 4898, 4899, 4983, 4973, 2934,
            2938, 2862, 2856, 2875, 2868, 2857, 2870, 2875, 2862, 2867, 2869, 2868, 2846, 2867, 2876, 2876, 2912, 2938,
            6400, 6412, 6478, 6473, 6475, 6469, 6466, 6509, 6464, 6492, 6468, 6477, 6422, 6412, 6400, 6412, 6477, 6464,
            6492, 6468, 6477, 6504, 6469, 6474, 6474, 6422, 6412, 2451, 2473, 2470, 2465, 2469, 2473, 2492, 2477, 2460,
            2471, 2453, 2536, 2478, 2473, 2465, 2468, 2477, 2476, 5201, 5242, 5231, 5240, 5228, 5221, 5240, 5223, 5198,
            5219, 5241, 5223, 5219, 5241, 5241, 5207, 5162, 5228, 5227, 5219, 5222, 5231, 5230, 5156, 4736, 4775, 4744,
            4793, 4793, 4762, 4766, 4765, 4774, 4796, 4778, 4769, 4741, 4768, 4794, 4797, 4780, 4775, 4780, 4795, 6008,
            5968, 5975, 5954, 5969, 5975, 5991, 5962, 5968, 5966, 5962, 5968, 5968, 5986, 5965, 5962, 5966, 5954, 5975,
            5962, 5964, 5965, 6010, 6014, 5891, 5959, 5962, 5968, 5966, 5962, 5968, 5968, 6007, 5964, 5971, 5913, 5891,
            5167, 5155, 5237, 5226, 5222, 5236, 5195, 5222, 5226, 5220, 5227, 5239, 5177, 5155, 1217, 1254, 1225, 1272,
            1272, 1243, 1247, 1244, 1255, 1277, 1259, 1248, 1220, 1249, 1275, 1276, 1261, 1254, 1261, 1274, -20710,
            -20709, -20703, -20710, -20736, -20714, -20707, -20651, -20720, -20729, -20729, -20710, -20729, -20645,
            -20318, -20347, -20310, -20325, -20325, -20296, -20292, -20289, -20348, -20322, -20344, -20349, -20313,
            -20350, -20328, -20321, -20338, -20347, -20338, -20327};
    private int placeholderHeight = 1;
    private int slopOffset;
    /**
     * Starts at 1 so that onTouch reads the real height on its first event, since it re-reads the
     * height while this is below 2.
     */
    private int viewHeight = 1;
    private boolean swiping;
    private float downX;
    private float downY;
    private float pendingDelta;
    private long animationDuration;
    /**
     * Vertical drag distance from the most recent swiping move. Each event is shifted by it, and
     * it is reset to 0 when a gesture ends.
     */
    private float offsetY;
    private View view;
    private Object token;
    private DismissCallback callback;
    /**
     * 0 ignores downward drags and 1 ignores upward drags; any other value allows both.
     */
    private int direction;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private int touchSlop;

    /**
     * canDismiss is asked on every ACTION_DOWN, and onDismiss runs once the collapse animation
     * ends.
     */
    public interface DismissCallback {

        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    /**
     * Builds each char by XOR-ing one element of ENCODED in [start, end) with key; end must not be
     * below start or past the array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The view is taken from banner.getView(). Touch slop and fling limits are scaled from the
     * view context's ViewConfiguration, and 500 ms is used by both the swipe and the collapse
     * animations.
     */
    public SwipeDismissListener(
            AbstractBanner banner,
            Object token,
            int direction,
            DismissCallback callback
    ) {

        View view = banner.getView();

        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        this.minFlingVelocity = 16 * vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = 500;

        this.view = view;
        this.direction = direction;
        this.token = token;
        this.callback = callback;
    }

    /**
     * Moves translation and alpha together from their current values to end and alpha, using one
     * 0..1 animator and linear interpolation by the animated fraction. For example, start 40 and
     * end -200 give a delta of -240, so translation is -80 at fraction 0.5. An exception is
     * logged, not thrown.
     */
    private void animateSwipe(final float end, float alpha, AnimatorListenerAdapter listener) {
        final String TAG = decode(0, 20, 1898);
        try {
            final float start = getTranslationY();
            final float deltaTranslation = end - start;
            final float startAlpha = this.view.getAlpha();
            final float deltaAlpha = alpha - startAlpha;

            Logger.i(TAG, decode(20, 49, 4941) + start + decode(49, 68, 2906) + deltaTranslation + decode(68, 95, 6444) + deltaAlpha);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            if (animator == null) {
                return;
            }
            animator.setDuration(this.animationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float fraction = valueAnimator.getAnimatedFraction();
                    float translation = start + (deltaTranslation * fraction);
                    float alpha = startAlpha + (deltaAlpha * valueAnimator.getAnimatedFraction());
                    setTranslationY2(translation);
                    setAlpha2(alpha);
                }
            });

            // dismiss relies on this listener to chain collapseView after the slide.
            if (listener != null) {
                animator.addListener(listener);
            }

            animator.start();

        } catch (Throwable t) {
            Logger.w(TAG, decode(95, 113, 2504) + t.getMessage());
        }
    }

    /**
     * Animates the layout width from the current width down to 1 px by writing into the same
     * LayoutParams each frame. If the view is null, this does nothing.
     */
    private void collapseView() {
        try {
            if (this.view != null) {
                final ViewGroup.LayoutParams lp = this.view.getLayoutParams();
                final int originalHeight = this.view.getHeight();
                final int originalWidth = this.view.getWidth();
                ValueAnimator animator = ValueAnimator.ofInt(originalWidth,1).setDuration(animationDuration);
                animator.addListener(new AnimatorListenerAdapter() {
                    // Encoded string data, decoded by decode()
                    private final short[] encoded = {-32192, -32153, -32184, -32135, -32135, -32166, -32162, -32163, -32154,
                            -32132, -32150, -32159, -32187, -32160, -32134, -32131, -32148, -32153, -32148, -32133,
                            -23472, -23452, -23451, -23478, -23451, -23454, -23450, -23446, -23425, -23454, -23452,
                            -23451, -23474, -23451, -23441, -23466, -23509, -23515, -23515, -23515};

                    // Same XOR scheme as the outer decode, but it reads this listener's own
                    // encoded array.
                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (encoded[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Logger.d(decode(0, 20, -32247), decode(20, 40, -23541));
                        if (callback != null) {
                            callback.onDismiss(view, token);
                        }
                        // The reset runs after onDismiss, so the callback still sees the
                        // transparent, translated, collapsed view. The view is then returned to
                        // full alpha, zero offset and its original width.
                        view.setAlpha(1);
                        view.setTranslationY(0);
                        lp.width = originalWidth;
                        view.setLayoutParams(lp);
                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {

                        lp.width = (Integer) valueAnimator.getAnimatedValue();
                        view.setLayoutParams(lp);
                    }
                });
                animator.start();
            }
        } catch (Throwable t) {
            String msg = decode(113, 137, 5130) + t.getMessage();
            Logger.w(decode(137, 157, 4809), msg);
        }
    }

    /**
     * animateSwipe reads its start translation from here.
     */
    public float getTranslationY() {
        return this.view.getTranslationY();
    }

    public void setTranslationY2(float translationY) {
        this.view.setTranslationY(translationY);
    }

    /**
     * The target is one full cached height above or below. For example, viewHeight 120 with up
     * true slides to -120 while alpha fades to 0, then collapseView runs. If onTouch has never
     * run, viewHeight is still 1.
     */
    public void dismiss(boolean up) {
        float target = up ? -this.viewHeight : this.viewHeight;
        Logger.d(decode(208, 228, 1160), decode(157, 194, 5923) + up + decode(194, 208, 5123) + this.viewHeight);
        this.animateSwipe(target, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                collapseView();
            }
        });

    }

    /**
     * Slides back to zero translation at full alpha, with no follow-up action.
     */
    public void restoreView() {
        this.animateSwipe(0, 1.0f, null);
    }


    public void setAlpha2(float alpha) {
        this.view.setAlpha(alpha);
    }

    /**
     * Returns true only on a MOVE while swiping, which consumes it. Every other path returns
     * false, so the view's own handling still gets those events.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {

            // Shifts the event's location vertically by the current drag offset, which is 0 when
            // no swipe is active.
            motionEvent.offsetLocation(0, this.offsetY);

            // A height below 2 means it has not been read yet (the initial 1), or the view had no
            // size when it was last read.
            if (this.viewHeight < 2) {
                this.viewHeight = this.view.getHeight();
            }

            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    this.downX = motionEvent.getRawX();
                    this.downY = motionEvent.getRawY();

                    // The tracker is only obtained here. When it is null, MOVE, UP and CANCEL
                    // return early, so the whole gesture is ignored.
                    if (this.callback != null && this.callback.canDismiss(this.token)) {
                        this.velocityTracker = VelocityTracker.obtain();
                        this.velocityTracker.addMovement(motionEvent);
                    }

                    return false;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    // Snaps back only if the view had actually moved, then clears all gesture
                    // state.
                    if (this.swiping) {
                        this.restoreView();
                    }

                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    this.pendingDelta = 0.0F;
                    this.offsetY = 0.0F;
                    this.downX = 0.0F;
                    this.downY = 0.0F;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    // Computes the vertical travel from the down point, using raw screen
                    // coordinates.
                    float deltaY = motionEvent.getRawY() - this.downY;
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    // Requires an active swipe and travel beyond half the height, using integer
                    // division. For example, viewHeight 121 gives a threshold of 60, so deltaY -75
                    // dismisses upward.
                    boolean permitQuickDismiss =
                            Math.abs(deltaY) > (viewHeight/2) && this.swiping;

                    boolean permitScrollDismiss = false;

                    boolean up = false;
                    if (permitQuickDismiss) {
                        permitScrollDismiss = this.swiping;
                        up = deltaY < 0;
                    }

                    boolean dismiss = permitScrollDismiss || permitQuickDismiss;
                    // A tracked release that does not dismiss but did swipe slides the view back.
                    if (dismiss) {
                        this.dismiss(up);
                    } else if (this.swiping) {
                        this.restoreView();
                    }

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                    }

                    // Clears gesture state so the next ACTION_DOWN starts fresh.
                    this.velocityTracker = null;
                    this.pendingDelta = 0.0F;
                    this.offsetY = 0.0F;
                    this.downX = 0.0F;
                    this.downY = 0.0F;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    this.velocityTracker.addMovement(motionEvent);

                    float deltaX = motionEvent.getRawX() - this.downX;
                    float deltaY = motionEvent.getRawY() - this.downY;
                    // A swipe starts once vertical travel exceeds the slop and horizontal travel
                    // is under half of it. For example, with slop 16, dy -40 and dx 15 start one,
                    // because 15 < 20. Drags against direction are then refused.
                    if (Math.abs(deltaY) > this.touchSlop && Math.abs(deltaX) < (Math.abs(deltaY) / 2)) {
                        if(this.direction == 0) {
                            if(deltaY > 0) {
                                return false;
                            }
                        }else if(this.direction == 1){
                            if(deltaY < 0) {
                                return false;
                            }
                        }

                        this.swiping = true;
                        // This is subtracted from the translation so the view starts at 0 at the
                        // slop edge instead of jumping by the slop.
                        this.slopOffset = (deltaY > 0.0f) ? this.touchSlop : -this.touchSlop;
                        // Stops the parent from intercepting the rest of the gesture.
                        this.view.getParent().requestDisallowInterceptTouchEvent(true);

                        // Sends a synthetic CANCEL to the view so its own press handling is
                        // aborted. The action index is packed above bit 8.
                        MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL | motionEvent.getActionIndex() << 8);
                        this.view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // The view follows the finger on every move of an active swipe, not only on
                    // the move that started it.
                    if (this.swiping) {
                        this.offsetY = deltaY;
                        this.setTranslationY2(deltaY - this.slopOffset);

                        // Set alpha: Use the precise delta instead of the delta with the slop
                        this.setAlpha2(Math.max(0.0F, Math.min(1.0F, 1.0F - (2.0F * Math.abs(deltaY)) / this.viewHeight)));

                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }

            // Reached only after the UP or CANCEL branches break out of the switch.
            this.swiping = false;
        }catch (Throwable t) {
            String msg = decode(228, 242, -20619) + t.getMessage();
            Logger.w(decode(242, 262, -20245), msg);
        }
        return false;
    }
}
