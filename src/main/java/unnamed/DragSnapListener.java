/*
 * Drags a floating window with the finger and, on release or cancel, animates it to the nearer
 * edge. On ACTION_DOWN, onTouch records where the touch falls inside the view. On each ACTION_MOVE
 * it moves the window, and on ACTION_UP or ACTION_CANCEL it calls animateX or animateY, depending
 * on mode. Those animations run for 200 ms and call moveTo on every frame. The fields moved,
 * startX and startY carry state from one touch event to the next.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DragSnapListener
        extends FloatingWindow {

    private static short[] encoded = {127, 73, 83, 6, 69, 71, 72, 72, 73, 82, 6, 86, 71, 85, 85, 6, 79, 72, 6, 66, 79, 84, 67,
            69, 82, 79, 73, 72, 85, 6, 73, 82, 78, 67, 84, 6, 82, 78, 71, 72, 6, 78, 73, 84, 79, 92, 73, 72, 82, 71, 74,
            6, 73, 84, 6, 80, 67, 84, 82, 79, 69, 71, 74};
    public final int mode;
    public boolean moved;
    public float startX;
    public float startY;

    // XOR-decodes the entries from offset up to (not including) length with the given key.
    private static String decrypt(int offset, int length, int key) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    public DragSnapListener() {
        this(0);
    }


    /**
     * Only mode 0 (snap along x) and mode 1 (snap along y) are accepted; any other value throws
     * with a decoded message.
     */
    public DragSnapListener(int mode) {
        this.mode = mode;
        if (mode != 0 && mode != 1) {
            throw new IllegalArgumentException(decrypt(0, 63, 38));
        }
    }

    /**
     * Animates x from startX to endX with y held at fixedY, unboxing the animated Float on each
     * frame and passing it to moveTo. The animation runs after onTouch has already returned.
     */
    public final void animateX(float startX, float endX, final float fixedY) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startX, endX});
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DragSnapListener.this.moveTo((Float) animation.getAnimatedValue(), fixedY);
            }
        });
        animator.start();
    }

    public final void animateY(final float fixedX, float startY, float endY) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startY, endY});
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DragSnapListener.this.moveTo(fixedX, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        float left;
        float rawX;
        float top;
        float rawY;
        // Actions 0 to 3 are MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL;
        // any other action returns false and is left unhandled.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        return false;
                    }
                } else {
                    left = this.getWindowLeft();
                    rawX = event.getRawX();
                    top = this.getWindowTop();
                    rawY = event.getRawY();
                    // The position is the raw screen coordinate minus the window origin minus the
                    // grab offset, so the point first touched stays under the finger. For example,
                    // rawX 300, left 0 and startX 20 give x 280.
                    this.moveTo(rawX - left - this.startX, rawY - top - this.startY);
                    // isDragged judges from the down and current in-view coordinates whether the
                    // gesture is a drag. Once set, moved stays true until the next ACTION_DOWN.
                    // The move event itself is never consumed.
                    if (!this.moved && this.isDragged(this.startX, event.getX(), this.startY, event.getY())) {
                        this.moved = true;
                    }

                    return false;
                }
            }

            // Released or cancelled: snap to the nearer edge.
            left = this.getWindowLeft();
            rawX = event.getRawX();
            top = this.getWindowTop();
            rawY = event.getRawY();
            int mode = this.mode;
            // In mode 1 the touch is compared with half the window height. With height 1000, a
            // touch at 300 snaps to targetY 0 and a touch at 600 snaps to 1000. The end value
            // passed to animateY is targetY unchanged.
            if (mode != 0) {
                if (mode == 1) {
                    float height = this.getWindowHeight();
                    float targetY;
                    if (rawY - top < height / 2.0F) {
                        targetY = 0.0F;
                    } else {
                        targetY = height;
                    }

                    this.animateY(rawX - left - this.startX, rawY - top - this.startY, targetY);
                }
            } else {
                float width = this.getWindowWidth();
                float targetX;
                // In mode 0, with width 1080, a touch at 700 snaps to targetX 1080. The end x
                // passed to animateX is targetX minus startX, so with startX 40 it is 1040.
                if (rawX - left < width / 2.0F) {
                    targetX = 0.0F;
                } else {
                    targetX = width;
                }

                this.animateX(rawX - left - this.startX, targetX - this.startX, rawY - top - this.startY);
            }

            // Reports the event as consumed only if a drag took place, so a tap without movement
            // returns false.
            return this.moved;
        } else {
            // On ACTION_DOWN the touch point inside the view becomes the grab offset and moved is
            // reset; false is returned.
            this.startX = event.getX();
            this.startY = event.getY();
            this.moved = false;
        }

        return false;
    }
}
