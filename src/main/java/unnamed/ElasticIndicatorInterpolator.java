/*
 * Moves a TabLayout indicator between two tabs by easing its left and right edges with different
 * curves, so one edge leads and the indicator stretches and then catches up.
 */
package unnamed;

import android.graphics.RectF;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabIndicatorInterpolator;

public class ElasticIndicatorInterpolator extends TabIndicatorInterpolator {
    /**
     * At v = 0.5 this returns about 0.29, behind the linear fraction, while easeIn returns about
     * 0.71, ahead of it. Both map 0 to 0 and 1 to 1.
     */
    public static float easeOut(@FloatRange(from = 0.0, to = 1.0) float v) {
        return (float) (1.0 - Math.cos(v * Math.PI / 2.0));
    }

    public static float easeIn(@FloatRange(from = 0.0, to = 1.0) float v) {
        return (float) Math.sin(v * Math.PI / 2.0);
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, @NonNull Drawable drawable) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);

        // When moving right, the left edge takes the slower curve and the right edge the faster
        // one. Moving left swaps them, so the edge on the side of travel leads; top and bottom
        // keep the drawable's current bounds.
        boolean backIn = startRect.left < endRect.left;

        float leftInterpolation = backIn ? easeOut(fraction) : easeIn(fraction);
        float rightInterpolation = backIn ? easeIn(fraction) : easeOut(fraction);

        drawable.setBounds(
                Interpolation.lerp((int) startRect.left, (int) endRect.left, leftInterpolation),
                drawable.getBounds().top,
                Interpolation.lerp((int) startRect.right, (int) endRect.right, rightInterpolation),
                drawable.getBounds().bottom
        );
    }
}
