/*
 * Static BigDecimal arithmetic and conversion helpers, each wrapping a single java.math.BigDecimal
 * call. Every null-check message handed to Intrinsics is rebuilt on each call by decode, from a
 * slice of the shared table XORed with a per-call key. Each method therefore depends on its start
 * and end offsets matching the layout of table. No state changes between calls other than the
 * returned values.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static BigDecimal helpers. Each passes its receiver and arguments to
 * Intrinsics.checkNotNullParameter and its result to Intrinsics.checkNotNullExpressionValue
 * before returning.
 */
public class BigDecimalsKt {
    /**
     * The source array for every decode call in this class. Slices are half-open ranges [start,
     * end) that sit next to each other, so inserting or removing one value shifts every later
     * slice.
     */
    private static short[] table = {245, 189, 161, 160, 186, 247, 4729, 4709, 4708, 4734, 4643, 4734, 4728, 4719, 4729,
            4735, 4716, 4718, 4729, 4645, 4687, 4708, 4714, 4681, 4712, 4718, 4708, 4704, 4716, 4705, 4643, 4674, 4675,
            4680, 4644, 4888, 4944, 4940, 4941, 4951, 4890, 2652, 2631, 2651, 2646, 2625, 667, 647, 646, 668, 705, 651,
            646, 665, 646, 651, 650, 711, 640, 667, 647, 650, 669, 707, 719, 701, 640, 666, 641, 651, 646, 641, 648,
            674, 640, 651, 650, 705, 679, 686, 675, 681, 688, 682, 697, 682, 673, 710, 5735, 5679, 5683, 5682, 5672,
            5733, 9229, 9233, 9232, 9226, 9303, 9240, 9245, 9245, 9297, 9275, 9232, 9246, 9277, 9244, 9242, 9232, 9236,
            9240, 9237, 9303, 9270, 9271, 9276, 9296, 1566, 1622, 1610, 1611, 1617, 1564, 1774, 1781, 1769, 1764, 1779,
            5806, 5810, 5811, 5801, 5876, 5801, 5807, 5816, 5806, 5800, 5819, 5817, 5806, 5874, 5813, 5806, 5810, 5823,
            5800, 5875, 8945, 8889, 8869, 8868, 8894, 8947, 1978, 1953, 1981, 1968, 1959, 5735, 5755, 5754, 5728, 5693,
            5746, 5751, 5751, 5691, 5756, 5735, 5755, 5750, 5729, 5690, 2397, 2325, 2313, 2312, 2322, 2399, 9984, 10011,
            9991, 9994, 10013, 2783, 2755, 2754, 2776, 2693, 2777, 2766, 2758, 2762, 2754, 2757, 2767, 2766, 2777, 2691,
            2756, 2783, 2755, 2766, 2777, 2690, 1387, 1315, 1343, 1342, 1316, 1385, 4549, 4574, 4546, 4559, 4568, 6140,
            6112, 6113, 6139, 6054, 6117, 6141, 6116, 6140, 6113, 6136, 6116, 6129, 6048, 6119, 6140, 6112, 6125, 6138,
            6049, 7369, 7365, 7376, 7372, 7399, 7371, 7370, 7376, 7361, 7388, 7376, 9158, 9162, 9183, 9155, 9192, 9156,
            9157, 9183, 9166, 9171, 9183, 1975, 1952, 1965, 1972, 1956, 1934, 1959, 2025, 1973, 1961, 1960, 1970, 2031,
            1973, 1966, 1933, 1966, 1967, 1958, 2025, 2024, 2024, 8385, 8397, 8408, 8388, 8431, 8387, 8386, 8408, 8393,
            8404, 8408, 6006, 5985, 5996, 6005, 5989, 5967, 5990, 5928, 6004, 5992, 5993, 6003, 5929, 4322, 4334, 4347,
            4327, 4300, 4320, 4321, 4347, 4330, 4343, 4347, 7620, 7564, 7568, 7569, 7563, 7622, 8317, 8289, 8288, 8314,
            8231, 8295, 8300, 8302, 8296, 8317, 8300, 8225, 8224};

    /**
     * XORs each value in table[start, end) with key and narrows the result to a char, giving a
     * string of end - start characters; decode(0, 6, key) yields 6 chars. Ranges outside table, or
     * end < start, make array creation or indexing throw.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (table[start + i] ^ key);
        }
        return new String(chars);
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal decrement(BigDecimal $this$decrement) {
        Intrinsics.checkNotNullParameter($this$decrement, decode(0, 6, 201));
        // subtract keeps the receiver's scale, so 1.50 becomes 0.50.
        BigDecimal result = $this$decrement.subtract(BigDecimal.ONE);
        Intrinsics.checkNotNullExpressionValue(result, decode(6, 35, 4621));
        return result;
    }

    @InlineOnly
    public static final BigDecimal divide(BigDecimal $this$div, BigDecimal other) {
        Intrinsics.checkNotNullParameter($this$div, decode(35, 41, 4900));
        Intrinsics.checkNotNullParameter(other, decode(41, 46, 2611));
        // The quotient keeps the receiver's scale and rounds HALF_EVEN, so non-terminating results
        // never throw: 5 / 2 gives 2, 7 / 2 gives 4, and 7.5 / 2 gives 3.8. A zero divisor still
        // throws ArithmeticException.
        BigDecimal result = $this$div.divide(other, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(result, decode(46, 88, 751));
        return result;
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal increment(BigDecimal $this$increment) {
        Intrinsics.checkNotNullParameter($this$increment, decode(88, 94, 5723));
        // Scale is preserved, so 0.5 becomes 1.5.
        BigDecimal result = $this$increment.add(BigDecimal.ONE);
        Intrinsics.checkNotNullExpressionValue(result, decode(94, 118, 9337));
        return result;
    }

    @InlineOnly
    public static final BigDecimal subtract(BigDecimal $this$minus, BigDecimal other) {
        Intrinsics.checkNotNullParameter($this$minus, decode(118, 124, 1570));
        Intrinsics.checkNotNullParameter(other, decode(124, 129, 1665));
        // The result scale is the larger of the two operands' scales: 2.25 - 1.5 = 0.75 at scale
        // 2.
        BigDecimal result = $this$minus.subtract(other);
        Intrinsics.checkNotNullExpressionValue(result, decode(129, 149, 5850));
        return result;
    }

    @InlineOnly
    public static final BigDecimal add(BigDecimal $this$plus, BigDecimal other) {
        Intrinsics.checkNotNullParameter($this$plus, decode(149, 155, 8909));
        Intrinsics.checkNotNullParameter(other, decode(155, 160, 2005));
        // The result scale is the larger operand scale: 1.5 + 2.25 = 3.75.
        BigDecimal result = $this$plus.add(other);
        Intrinsics.checkNotNullExpressionValue(result, decode(160, 175, 5651));
        return result;
    }

    @InlineOnly
    public static final BigDecimal remainder(BigDecimal $this$remainder, BigDecimal other) {
        Intrinsics.checkNotNullParameter($this$remainder, decode(175, 181, 2401));
        Intrinsics.checkNotNullParameter(other, decode(181, 186, 10095));
        // The sign follows the receiver, so -7 remainder 3 is -1. A zero divisor throws
        // ArithmeticException.
        BigDecimal result = $this$remainder.remainder(other);
        Intrinsics.checkNotNullExpressionValue(result, decode(186, 207, 2731));
        return result;
    }

    @InlineOnly
    public static final BigDecimal multiply(BigDecimal $this$times, BigDecimal other) {
        Intrinsics.checkNotNullParameter($this$times, decode(207, 213, 1367));
        Intrinsics.checkNotNullParameter(other, decode(213, 218, 4522));
        // The result scale is the sum of both scales: 1.5 * 2.25 = 3.375 at scale 3.
        BigDecimal result = $this$times.multiply(other);
        Intrinsics.checkNotNullExpressionValue(result, decode(218, 238, 6024));
        return result;
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(double $this$toBigDecimal) {
        // Going through String.valueOf gives the shortest decimal text of the double, so 0.1
        // becomes exactly 0.1 rather than its full binary expansion. NaN and the infinities make
        // the constructor throw NumberFormatException.
        return new BigDecimal(String.valueOf($this$toBigDecimal));
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(double $this$toBigDecimal, MathContext mathContext) {
        Intrinsics.checkNotNullParameter(mathContext, decode(238, 249, 7332));
        // The MathContext rounds the decimal text of the double, not its exact binary value.
        return new BigDecimal(String.valueOf($this$toBigDecimal), mathContext);
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(float $this$toBigDecimal) {
        // String.valueOf(float) uses float precision, so 0.1f becomes 0.1.
        return new BigDecimal(String.valueOf($this$toBigDecimal));
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(float $this$toBigDecimal, MathContext mathContext) {
        Intrinsics.checkNotNullParameter(mathContext, decode(249, 260, 9131));
        return new BigDecimal(String.valueOf($this$toBigDecimal), mathContext);
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(int $this$toBigDecimal) {
        // The result has scale 0 and represents the int exactly.
        BigDecimal result = BigDecimal.valueOf($this$toBigDecimal);
        Intrinsics.checkNotNullExpressionValue(result, decode(260, 282, 1985));
        return result;
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(int $this$toBigDecimal, MathContext mathContext) {
        Intrinsics.checkNotNullParameter(mathContext, decode(282, 293, 8364));
        // The value is rounded to the context's precision: 12345 with precision 2 and HALF_UP
        // gives 1.2E+4.
        return new BigDecimal($this$toBigDecimal, mathContext);
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(long $this$toBigDecimal) {
        // The result has scale 0, so every long value is held exactly.
        BigDecimal result = BigDecimal.valueOf($this$toBigDecimal);
        Intrinsics.checkNotNullExpressionValue(result, decode(293, 306, 5888));
        return result;
    }

    @SinceKotlin(
            version = "1.2"
    )
    @InlineOnly
    public static final BigDecimal toBigDecimal(long $this$toBigDecimal, MathContext mathContext) {
        Intrinsics.checkNotNullParameter(mathContext, decode(306, 317, 4239));
        // Rounds in the same way as the int overload, by the context's precision and rounding
        // mode.
        return new BigDecimal($this$toBigDecimal, mathContext);
    }

    @InlineOnly
    public static final BigDecimal negate(BigDecimal $this$unaryMinus) {
        Intrinsics.checkNotNullParameter($this$unaryMinus, decode(317, 323, 7672));
        // Only the sign flips; scale and unscaled magnitude are kept.
        BigDecimal result = $this$unaryMinus.negate();
        Intrinsics.checkNotNullExpressionValue(result, decode(323, 336, 8201));
        return result;
    }
}
