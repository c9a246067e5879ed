package unnamed;

/**
 * A set of curves over common knots: the value and slope of one curve or of all of them at an
 * argument.
 */
public abstract class InterpolatedCurve {

    public abstract double valueAt(double arg, int index);

    public abstract void valuesAt(double arg, double[] res);

    public abstract void valuesAt(double arg, float[] res);

    public abstract double slopeAt(double arg, int index);

    public abstract void slopesAt(double arg, double[] res);

    public abstract double[] getKnots();
}
