/*
 * Table of multiplicative factors between point, meter, centimeter and inch, filled once in the
 * static initializer and read by getFactor. A value in unit from, multiplied by getFactor(from,
 * to), gives the value in unit to.
 */
package unnamed;

public class UnitConversionTable {
    // factors[from][to] converts a value given in unit "from" into unit "to"
    public static double[][] factors = new double[MeasureUnit.count()][MeasureUnit.count()];

    static {
        // Converting a unit to itself uses the factor 1.0.
        factors[MeasureUnit.POINT.index()][MeasureUnit.POINT.index()] = 1.0d;
        factors[MeasureUnit.METER.index()][MeasureUnit.METER.index()] = 1.0d;
        factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.CENTIMETER.index()] = 1.0d;
        factors[MeasureUnit.INCH.index()][MeasureUnit.INCH.index()] = 1.0d;
        factors[MeasureUnit.POINT.index()][MeasureUnit.METER.index()] = 0.00035277777778d;
        factors[MeasureUnit.POINT.index()][MeasureUnit.CENTIMETER.index()] = 0.035277777778d;
        // One inch is 72 points, so a point is 1/72 ≈ 0.013888888889 in; likewise 10 cm × 0.3937 =
        // 3.937 in.
        factors[MeasureUnit.POINT.index()][MeasureUnit.INCH.index()] = 0.013888888889d;
        factors[MeasureUnit.METER.index()][MeasureUnit.POINT.index()] = 2834.643d;
        factors[MeasureUnit.METER.index()][MeasureUnit.CENTIMETER.index()] = 100.0d;
        // Pairs are not exact inverses: 39.37 × 0.0254 = 0.999998, so a meter-to-inch-to-meter
        // round trip drifts slightly.
        factors[MeasureUnit.METER.index()][MeasureUnit.INCH.index()] = 39.37d;
        factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.POINT.index()] = 28.34643d;
        factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.METER.index()] = 0.01d;
        factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.INCH.index()] = 0.3937d;
        factors[MeasureUnit.INCH.index()][MeasureUnit.POINT.index()] = 72.0d;
        factors[MeasureUnit.INCH.index()][MeasureUnit.METER.index()] = 0.0254d;
        factors[MeasureUnit.INCH.index()][MeasureUnit.CENTIMETER.index()] = 2.54d; 
    }

    public static double getFactor(MeasureUnit from, MeasureUnit to) {
        // Both index() values must be below MeasureUnit.count(), or the array access throws.
        return factors[from.index()][to.index()];
    }

}
