package unnamed;

import android.view.View;

/**
 * The list-animation library's view helper (its ViewHelper): clear undoes what an item animation left
 * on a view (alpha, scale, translation, rotation back to their rest values, pivot to the centre, no
 * interpolator or start delay on its animator), so a reused row shows plainly.
 */
public final class AnimationViewHelper {
    private AnimationViewHelper() {
    }

    public static void clear(View v) {
        v.setAlpha(1f);
        v.setScaleY(1f);
        v.setScaleX(1f);
        v.setTranslationY(0f);
        v.setTranslationX(0f);
        v.setRotation(0f);
        v.setRotationY(0f);
        v.setRotationX(0f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}
