package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

public class DecimalMath {
	private static short[] ENCODED = new short[]{1579, 1559, 1562, 1631, 1548, 1564, 1566, 1555, 1562, 1631, 1554, 1546, 1548, 1547,
			1631, 1565, 1562, 1631, 1566, 1631, 1551, 1552, 1548, 1558, 1547, 1558, 1545, 1562, 1631, 1558, 1553, 1547,
			1562, 1560, 1562, 1549, 1631, 1552, 1549, 1631, 1541, 1562, 1549, 1552, 6955, 6953, 6929, 7006, 6953, 7003,
			6953, 6929, 6926, 1010, 939, 4927, 7787, 7767, 7770, 7711, 7756, 7772, 7774, 7763, 7770, 7711, 7762, 7754,
			7756, 7755, 7711, 7773, 7770, 7711, 7774, 7711, 7759, 7760, 7756, 7766, 7755, 7766, 7753, 7770, 7711, 7766,
			7761, 7755, 7770, 7768, 7770, 7757, 7711, 7760, 7757, 7711, 7749, 7770, 7757, 7760};

	/**
	 * The scale that divide2 uses.
	 */
	public static final Integer DEFAULT_SCALE = 2;

	private static String decode(int start, int end, int mask) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (ENCODED[start + i] ^ mask);
		}
		return new String(chars);
	}

	/**
	 * 提供精确的加法运算
	 *
	 * @param d1 被加数
	 * @param d2 加数
	 * @return 两个参数的和
	 */
	public static Double add3(Double d1, Double d2) {
		// Double.toString gives the shortest decimal form, so add3(0.1, 0.2) returns 0.3. Null
		// arguments fail on unboxing.
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * Applied left to right. With no decimals, sum is returned unchanged.
	 */
	public static BigDecimal subtractAll(BigDecimal sum, BigDecimal... decimals) {
		for (BigDecimal bigDecimal : decimals) {
			sum = sum.subtract(bigDecimal);
		}
		return sum;
	}

	public static BigDecimal addAll(BigDecimal sum, BigDecimal... decimals) {
		for (BigDecimal bigDecimal : decimals) {
			sum = sum.add(bigDecimal);
		}
		return sum;
	}

	/**
	 * 提供精确的减法运算
	 *
	 * @param d1 被减数
	 * @param d2 减数
	 * @return 两个参数的差
	 */
	public static double subtract2(Double d1, Double d2) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 提供精确的乘法运算
	 *
	 * @param d1 被乘数
	 * @param d2 乘数
	 * @return 两个参数的积
	 */
	public static Double multiply2(Double d1, Double d2) {
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
	 * 定精度，以后的数字四舍五入。
	 *
	 * @param d1    被除数
	 * @param d2    除数
	 * @param scale 表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	/** divideScaled for plain numbers (a whole dividend such as 500). */
	public static Double divideScaled(double d1, double d2, int scale) {
		return divideScaled(Double.valueOf(d1), Double.valueOf(d2), Integer.valueOf(scale));
	}

	public static Double divideScaled(Double d1, Double d2, Integer scale) {
		// Negative scales are rejected. A zero divisor throws ArithmeticException. For example,
		// divideScaled(2.0, 3.0, 2) returns 0.67.
		if (scale < 0) {
			throw new IllegalArgumentException(decode(0, 44, 1663));
		}
		BigDecimal b1 = new BigDecimal(Double.toString(d1));
		BigDecimal b2 = new BigDecimal(Double.toString(d2));
		return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static Double divide2(Double d1, Double d2) {
		return divideScaled(d1, d2, DecimalMath.DEFAULT_SCALE);
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 *
	 * @param d     需要四舍五入的数字
	 * @param scale 小数点后保留几位
	 * @return 四舍五入后的结果
	 */
	public static double roundDouble(double d, int scale) {
		// Double.toString gives the shortest decimal form, as in the other methods, so
		// roundDouble(2.675, 2) gives 2.68 although 2.675 is stored slightly below it.
		BigDecimal b = new BigDecimal(Double.toString(d));
		return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * @param f     需要处理的数字
	 * @param scale 小数点后保留几位
	 */
	public static float divideFloat(float f, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(decode(56, 100, 7743));
		}
		BigDecimal b1 = new BigDecimal(Float.toString(f));
		// Divides by a fixed single-character divisor, rounding half up to scale.
		BigDecimal b2 = new BigDecimal(decode(55, 56, 4878));
		return b1.divide(b2, scale, RoundingMode.HALF_UP).floatValue();
	}

	public static boolean matchesDecimalPlaces(String str, int num) {
		// The regex is built around num, and Pattern.matches requires the whole string to match.
		String expression = decode(44, 53, 7029) + num + decode(53, 55, 911);
		return Pattern.matches(expression, str);

	}
}
