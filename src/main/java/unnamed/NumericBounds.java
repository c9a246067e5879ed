/*
 * Integer range whose ends are each inclusive or exclusive, built directly or parsed from text of
 * the form "lower.upper". parse splits at the first '.'; a negative number on either side sets
 * that end to its absolute value and marks it exclusive. Parts left out keep the full int range
 * with inclusive ends. equals and hashCode both cover all four fields.
 */
package unnamed;

import java.util.Objects;

public class NumericBounds {

	private static short[] encodedChars = {8526, 8573, 8552, 8570, 8546, 8554, 8545, 8571, 8495, 8556, 8558, 8545, 8545, 8544, 8571, 8495, 8557, 8554, 8495, 8545, 8570, 8547, 8547, 6541, 6564, 6585, 6566, 6570, 6591, 6591, 6562, 6565, 6572, 6635, 6584, 6591, 6585, 6562, 6565, 6572, 6635, 6544, 613, 536, 587, 592, 599, 589, 596, 604, 536, 598, 599, 588, 536, 605, 598, 604, 536, 591, 593, 588, 592, 536, 543, 534, 543, 18235, 18194, 18191, 18192, 18204, 18185, 18228, 18195, 18203, 18194, 18261, 21943, 21947, 28989};

	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	public int lower;
	public int upper;
	public boolean lowerInclusive = true;
	public boolean upperInclusive = true;

	public NumericBounds() {
		lower = Integer.MIN_VALUE;
		upper = Integer.MAX_VALUE;
	}

	/**
	 * Both ends stay inclusive through the field initializers, which every constructor runs.
	 */
	public NumericBounds(int lower, int upper) {
		this.lower = lower;
		this.upper = upper;
	}

	public NumericBounds(int lower, int upper,
											 boolean lowerInclusive, boolean upperInclusive) {
		this.lower = lower;
		this.upper = upper;
		this.lowerInclusive = lowerInclusive;
		this.upperInclusive = upperInclusive;
	}

	public static NumericBounds parse(String s) throws IllegalArgumentException {
		// A null input throws NullPointerException with a built message before indexOf is reached.
		Objects.requireNonNull(s, decodeString(0, 23, 8463));
		NumericBounds bounds = new NumericBounds();
		String lowerStr = s;
		String upperStr = null;
		// Only the first '.' splits, so "1.2.3" leaves "2.3" as the upper text, and parseInt
		// rejects it with NumberFormatException.
		int sep = s.indexOf('.');
		if (sep != -1) {
			lowerStr = s.substring(0, sep);
			// A trailing separator such as "5." is rejected, while "5" on its own sets only the
			// lower end.
			if (sep + 1 == s.length()) {
				throw new IllegalArgumentException(decodeString(23, 42, 6603) + s +
								decodeString(42, 67, 568));
			}
			upperStr = s.substring(sep + 1);
		}
		// Empty lower text, as in ".7", keeps the default Integer.MIN_VALUE.
		if (lowerStr != null && lowerStr.length() > 0) {
			int i = Integer.parseInt(lowerStr);
			// For example "-3.10" gives lower 3 exclusive and upper 10 inclusive; "-0" parses as 0
			// and stays inclusive.
			if (i >= 0) {
				bounds.setLower(i);
			} else {
				bounds.setLower(-i);
				bounds.setLowerInclusive(false);
			}
		}
		if (upperStr != null && upperStr.length() > 0) {
			int i = Integer.parseInt(upperStr);
			if (i >= 0) {
				bounds.setUpper(i);
			} else {
				bounds.setUpper(-i);
				bounds.setUpperInclusive(false);
			}
		}
		return bounds;
	}

	public int getUpper() {
		return upper;
	}

	public int getLower() {
		return lower;
	}

	public boolean isLowerInclusive() {
		return lowerInclusive;
	}

	public boolean isUpperInclusive() {
		return upperInclusive;
	}

	public void setLowerInclusive(boolean lowerInclusive) {
		this.lowerInclusive = lowerInclusive;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof NumericBounds)) return false;
		NumericBounds that = (NumericBounds) o;
		return lower == that.lower &&
						upper == that.upper &&
						lowerInclusive == that.lowerInclusive &&
						upperInclusive == that.upperInclusive;
	}

	public void setUpperInclusive(boolean upperInclusive) {
		this.upperInclusive = upperInclusive;
	}

	public void setUpper(int upper) {
		this.upper = upper;
	}

	public void setLower(int lower) {
		this.lower = lower;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, with multiplier 31, so equal bounds
		// hash alike.
		int result = lower;
		result = 31 * result + upper;
		result = 31 * result + (lowerInclusive ? 1 : 0);
		result = 31 * result + (upperInclusive ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// Joins the four fields with fixed separators built from the code table.
		return decodeString(67, 78, 18301) + lower +
						decodeString(78, 80, 21915) + upper +
						decodeString(78, 80, 21915) + lowerInclusive +
						decodeString(78, 80, 21915) + upperInclusive +
						decodeString(80, 81, 28948);
	}
}
