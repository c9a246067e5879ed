/*
 * Slides a popup view in and out along one axis by animating its translation, with popupAnimation
 * choosing direction. captureState must run before animateShow: it saves the resting translation
 * as startX/startY, moves the view off-screen and stores that spot as endX/endY. animateShow
 * returns the view to the start values over animationDuration; animateHide recomputes the
 * off-screen spot from the current layout and animates there in 80 percent of that time.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class SlideAnimator extends PopupAnimation {
    private static short[] encodedStrings = { (short)5109, (short)5106, (short)5095, (short)5108, (short)5106, (short)5052, (short)5030, (short)6605, (short)6605, (short)6536, (short)6531, (short)6537, (short)6548, (short)6615, (short)6605 };
    public float startX, startY;
    public float endX, endY;

    public SlideAnimator(View target, int animationDuration, PopupAnimationType popupAnimationType) {
        super(target, animationDuration, popupAnimationType);
    }

    @Override
    public void captureState() {
        if (initialized) {
            return;
        }
        // The resting translation is read before moveOffscreen changes it; swapping these steps
        // would store the off-screen position as the start.
        startX = target.getTranslationX();
        startY = target.getTranslationY();
        moveOffscreen();
        endX = target.getTranslationX();
        endY = target.getTranslationY();
    }

    @Override
    public void animateShow() {
        ViewPropertyAnimator anim = null;
        // Vertical types animate only translationY and horizontal ones only translationX; a type
        // not listed leaves anim null, so nothing starts.
        switch (popupAnimation) {
            case FROM_TOP:
            case FROM_BOTTOM:
                anim = target.animate().translationY(startY);
                break;
            case FROM_LEFT:
            case FROM_RIGHT:
                anim = target.animate().translationX(startX);
                break;
        }
        if (anim != null) {
            anim.setInterpolator(new SmoothInterpolator()).setDuration(animationDuration).withLayer().start();
        }
        new StringBuilder().append(decodeString(0, 7, 4998)).append(target.getTranslationY()).append(decodeString(7, 15, 6637)).append(startY);
    }

    @Override
    public void animateHide() {
        // With skipHide set no animation runs and endX/endY keep their earlier values.
        if (skipHide) {
            return;
        }

        ViewPropertyAnimator anim = null;
        switch (popupAnimation) {
            case FROM_TOP:
                // Recomputed at hide time so the current layout is used. A view with bottom 300
                // gets endY -300, putting its bottom edge at the parent's top; unlike
                // moveOffscreen, the current translation is not added.
                endY = -target.getBottom();
                anim = target.animate().translationY(endY);
                break;
            case FROM_BOTTOM:
                // Parent height minus top moves the view's top edge to the parent's bottom: a
                // 1000-tall parent and top 600 give endY 400. The parent must be a View for this
                // cast.
                endY = ((View) (target.getParent())).getMeasuredHeight() - target.getTop();
                anim = target.animate().translationY(endY);
                break;

            case FROM_LEFT:
                endX = -target.getRight();
                anim = target.animate().translationX(endX);
                break;
            case FROM_RIGHT:
                endX = ((View) (target.getParent())).getMeasuredWidth() - target.getLeft();
                anim = target.animate().translationX(endX);
                break;
        }

        if (anim != null) {
            // The animator passes through prepareAnimator and the result is started; 0.8 of
            // animationDuration turns 300 ms into 240 ms.
            prepareAnimator(anim.setInterpolator(new SmoothInterpolator()).setDuration(
                (long) (animationDuration * 0.8)
            ).withLayer()).start();
        }

    }


    /**
     * Each offset is added to the current translation, so an existing shift is kept: top 600 in a
     * 1000-tall parent with translationY 20 becomes 420.
     */
    public final void moveOffscreen() {
        switch (popupAnimation) {
            case FROM_TOP:
                target.setTranslationY(-target.getBottom() + target.getTranslationY());
                break;
            case FROM_BOTTOM:
                target.setTranslationY(((View) target.getParent()).getMeasuredHeight() - target.getTop() + target.getTranslationY());
                break;
            case FROM_LEFT:
                target.setTranslationX(-target.getRight() + target.getTranslationX());
                break;
            case FROM_RIGHT:
                target.setTranslationX(((View) target.getParent()).getMeasuredWidth() - target.getLeft() + target.getTranslationX());
                break;
        }
    }
    /**
     * XORs each stored short from index up to length with mask; length is an end position.
     */
    private static String decodeString(int index, int length, int mask) {
        char[] result = new char[length - index];
        for (int i = 0; i < length - index; i++) {
            int currentDecodeString = encodedStrings[index + i];
            currentDecodeString ^= mask;
            result[i] = (char) (currentDecodeString);
        }
        return new String(result);
    }
}
