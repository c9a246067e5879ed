/*
 * Moves views through ViewPropertyAnimator translation offsets and reports through
 * AnimationEndCallback. slideTo animates straight to a target offset. fadeInThenSlide first hides
 * the view and jumps it to a start offset in a 10 ms step, then slides it to the target while
 * fading it in. A null view is logged as a warning and nothing is animated.
 */
package cn.jpush.android.cache4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.View;

import cn.jpush.android.helper.Logger;

public class ViewAnimator {

    private static short[] encoded = {7881, 7918, 7873, 7920, 7920, 7873, 7918, 7913, 7917, 7905, 7924, 7919, 7922, 4682,
            4706, 4733, 4728, 4725, 4724, 4702, 4708, 4709, 4702, 4727, 4679, 4728, 4724, 4710, 4684, 4657, 4711, 4728,
            4724, 4710, 4657, 4728, 4706, 4657, 4735, 4708, 4733, 4733, 2598, 2561, 2606, 2591, 2591, 2606, 2561, 2566,
            2562, 2574, 2587, 2560, 2589, 5178, 5138, 5133, 5128, 5125, 5124, 5160, 5135, 5141, 5134, 5175, 5128, 5124,
            5142, 5180, 5185, 5143, 5128, 5124, 5142, 5185, 5128, 5138, 5185, 5135, 5140, 5133, 5133};

    /**
     * Builds a log tag or message by XOR-ing encoded[start, end) with key; the indexes must stay
     * inside the array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Anything this callback throws is caught and ignored by both animation methods.
     */
    public interface AnimationEndCallback {
        void onDone();
    }

    /**
     * The x and y values are translation offsets from the view's laid-out position, not absolute
     * screen coordinates. onAnimationEnd also runs when the animation is cancelled. Setting a
     * listener replaces any listener already on the view's animator.
     */
    public static void slideTo(View view, Point endPoint, long duration, AnimationEndCallback callback) {
        if (view == null) {
            Logger.w(decode(0, 13, 7808), decode(13, 42, 4625));
            return;
        }
        view.animate()
                .translationX(endPoint.x)
                .translationY(endPoint.y)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            if (callback != null) callback.onDone();
                        } catch (Throwable ignored) {
                        }
                    }
                });
    }

    public static void fadeInThenSlide(View view, Point fromPoint, Point toPoint, long duration, AnimationEndCallback callback) {
        if (view == null) {
            Logger.w(decode(42, 55, 2671), decode(55, 83, 5217));
            return;
        }
        // Hiding the view first keeps the 10 ms jump to fromPoint from being seen.
        view.setAlpha(0);
        view.animate()
                .translationX(fromPoint.x)
                .translationY(fromPoint.y)
                .setDuration(10)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            // setListener(null) removes the first-stage listener; without it, the
                            // end of this second stage would run this block again and restart the
                            // slide over and over.
                            view.animate()
                                    .translationX(toPoint.x)
                                    .translationY(toPoint.y)
                                    .alpha(1)
                                    .setDuration(duration)
                                    .setListener(null);
                            // The callback runs as soon as the second stage starts, not when the
                            // slide and fade finish, which happens about duration ms later.
                            if (callback != null) callback.onDone();
                        } catch (Throwable ignored) {
                        }
                    }
                });
    }
}
