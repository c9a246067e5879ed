/*
 * Piecewise-linear lookup table that returns one value per column for an argument, interpolating
 * between rows stored at ascending knots and holding the end rows outside the knot range. Value
 * and slope queries scan linearly for the segment that bounds the argument. arcLength treats
 * columns 0 and 1 as points of a polyline and measures distance along it, but only while tailValue
 * is not NaN.
 */
package unnamed;

public class LinearTable extends InterpolatedCurve {
    // Decodes a slice of ENCODED by XOR-ing each element with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] ENCODED = {7576, 7613, 7610, 7601, 7605, 7590, 7575, 7585, 7590, 7586, 7601, 7570, 7613, 7584};

    /**
     * Decoded once at class initialization from ENCODED, which is declared and set just before it.
     */
    public static String label = decode(0, 14, 7636);
    /**
     * Массив значений X в узлах интерполяции.
     */
    public double[] knots;
    /**
     * Двумерный массив значений узлов таблицы.
     * Размерность: [nPoints][nSplines]
     */
    public double[][] values;

    /**
     * Returned by arcLength beyond the last knot; NaN disables arc length.
     */
    public double tailValue;

    /**
     * Both arrays are stored by reference, so later changes by the caller show up in every query;
     * values[0] must exist for the column count.
     */
    public LinearTable(double[] knots, double[][] values) {
        final int nPoints = knots.length;
        final int nSplines = values[0].length;
        // tailValue becomes 0, which enables arcLength, only when there are more than two columns;
        // otherwise it stays NaN.
        tailValue = Double.NaN;

        this.knots = knots;
        this.values = values;

        if (nSplines > 2) {
            double valuePrev = 0;
            double sum = 0;
            double argumentPrev = 0;
            for (int i = 0; i < knots.length; i++) {
                double argument = values[i][0];
                double value = values[i][0];
                if (i > 0) {
                    sum += Math.hypot(argument - argumentPrev, value - valuePrev);
                }
                argumentPrev = argument;
                valuePrev = value;
            }
            tailValue = 0;
        }
    }


    @Override
    public double valueAt(double arg, int index) {
        // Arguments at or beyond either end return the end row, so nothing is extrapolated. For
        // knots {0, 2} and column values {10, 20}, arg 0.5 gives t = 0.25 and 10 * 0.75 + 20 *
        // 0.25 = 12.5.
        int n = knots.length;
        if (arg <= knots[0]) {
            return values[0][index];
        }
        if (arg >= knots[n - 1]) {
            return values[n - 1][index];
        }
        for (int i = 0; i < n - 1; ++i) {
            if (arg == knots[i]) {
                return values[i][index];
            } else if (arg < knots[i + 1]) {
                double x = knots[i + 1] - knots[i];
                double t = (arg - knots[i]) / x;
                return values[i][index] * (1 - t) + values[i + 1][index] * t;
            }
        }
        // Reached only when no segment matched, for instance when arg is NaN.
        return 0;
    }

    @Override
    public void valuesAt(double arg, double[] res) {
        // res must hold at least one entry per column; a NaN argument matches no segment and
        // leaves res unchanged.
        int n = knots.length;
        int countSplines = values[0].length;
        if (arg <= knots[0]) {
            for (int k = 0; k < countSplines; k += 1) {
                res[k] = values[0][k];
            }
            return;
        }
        if (arg >= knots[n - 1]) {
            for (int k = 0; k < countSplines; k += 1) {
                res[k] = values[n - 1][k];
            }
            return;
        }
        for (int i = 0; i < n - 1; ++i) {
            // An exact hit on knot i copies row i, then the interpolation below writes the same
            // row again with t = 0 before returning.
            if (arg == knots[i]) {
                for (int k = 0; k < countSplines; k += 1) {
                    res[k] = values[i][k];
                }
            }
            if (arg < knots[i + 1]) {
                double x = knots[i + 1] - knots[i];
                double t = (arg - knots[i]) / x;
                for (int k = 0; k < countSplines; k += 1) {
                    res[k] = values[i][k] * (1 - t) + values[i + 1][k] * t;
                }
                return;
            }
        }
    }

    @Override
    public void valuesAt(double arg, float[] res) {
        // Each result is interpolated in double and narrowed to float only when stored.
        int n = knots.length;
        int countSplines = values[0].length;
        if (arg <= knots[0]) {
            for (int k = 0; k < countSplines; k += 1) {
                res[k] = (float) values[0][k];
            }
            return;
        }
        if (arg >= knots[n - 1]) {
            for (int k = 0; k < countSplines; k += 1) {
                res[k] = (float) (values[n - 1][k]);
            }
            return;
        }
        for (int i = 0; i < n - 1; ++i) {
            if (arg == knots[i]) {
                for (int k = 0; k < countSplines; k += 1) {
                    res[k] = (float) values[i][k];
                }
            }
            if (arg < knots[i + 1]) {
                double x = knots[i + 1] - knots[i];
                double t = (arg - knots[i]) / x;
                for (int k = 0; k < countSplines; k += 1) {
                    res[k] = (float) (values[i][k] * (1 - t) + values[i + 1][k] * t);
                }
                return;
            }
        }
    }

    @Override
    public double slopeAt(double arg, int index) {
        // The slope is the segment's difference quotient, so it is constant within a segment;
        // arguments outside the range are clamped, giving the first or last segment's slope.
        final int n = knots.length;

        if (arg < knots[0]) {
            arg = knots[0];
        } else if (arg >= knots[n-1]) {
            arg = knots[n-1];
        }

        for (int i = 0; i < n-1; ++i) {
            // Because of <=, an interior knot takes the slope of the segment to its left: knots
            // {0, 2, 4} with column values {0, 4, 5} give (4 - 0) / 2 = 2 at arg 2 and (5 - 4) / 2
            // = 0.5 at arg 3.
            if (arg <= knots[i+1]) {
                double x = knots[i+1] - knots[i];
                double t = (arg - knots[i]) / x;
                return (values[i + 1][index] - values[i][index]) / x;
            }
        }
        // Returned for a NaN argument or for a table with fewer than two knots.
        return 0;
    }

    @Override
    public void slopesAt(double arg, double[] res) {
        final int n = knots.length;
        final int countSplines = values[0].length;

        if (arg <= knots[0]) {
            arg = knots[0];
        } else if (arg >= knots[n-1]) {
            arg = knots[n-1];
        }

        for (int i = 0; i < n-1; ++i) {
            if (arg <= knots[i+1]) {
                double x = knots[i+1] - knots[i];
                double t = (arg - knots[i]) / x;
                for (int k = 0; k < countSplines; k += 1) {
                    res[k] = (values[i + 1][k] - values[i][k]) / x;
                }
                return;
            }
        }
    }

    @Override
    public double[] getKnots() {
        // Returns the stored array itself, so writes to it change later lookups.
        return knots;
    }

    public final double arcLength(double argument) {
        if (Double.isNaN(tailValue)) {
            return 0;
        }
        int n = knots.length;
        if (argument <= knots[0]) {
            return 0;
        }
        if (argument >= knots[n - 1]) {
            return tailValue;
        }
        // Sums the straight distances between consecutive (column 0, column 1) points up to row i,
        // then adds the distance from row i's point to the interpolated point inside the segment.
        // For points (0, 0) and (3, 4) at knots 0 and 1, argument 0.5 interpolates to (1.5, 2) and
        // returns hypot(2, 1.5) = 2.5.
        double valuePrev = 0;
        double sum = 0;
        double argumentPrev = 0;
        for (int i = 0; i < n - 1; ++i) {
            double argument1 = values[i][0];
            double value = values[i][1];
            if (i > 0) {
                sum += Math.hypot(argument1 - argumentPrev, value - valuePrev);
            }
            // An exact knot hit returns the length accumulated up to that row's point.
            if (argument == knots[i]) {
                return sum;
            } else if (argument < knots[i + 1]) {
                double x = knots[i + 1] - knots[i];
                double t = (argument - knots[i]) / x;
                double argument2 = (values[i][0] * (1 - t) + values[i + 1][0] * t);
                double value2 = (values[i][1] * (1 - t) + values[i + 1][1] * t);
                sum += Math.hypot(value - value2, argument1 - argument2);
                return sum;
            }
            argumentPrev = argument1;
            valuePrev = value;
        }
        return 0;
    }
}
