package unnamed;

/**
 * Builds an interpolator from the two control points of a cubic Bezier curve.
 */
public interface BezierFactory {
    Interpolator2 createInterpolator(float p1x, float p1y, float p2x, float p2y);
}
