/*
 * Interface for creating an Interpolator from the two control points of a cubic Bezier curve.
 */
package unnamed;

import android.view.animation.Interpolator;

public interface BezierFactory {
    Interpolator createInterpolator(float p1x, float p1y, float p2x, float p2y);
}
