/*
 * Models a closed set of seven priority levels: five from 5000 to 40000, plus the int minimum and
 * maximum. Each level is a shared constant paired with a label decoded from a short table during
 * class initialization. Callers convert between these constants and levels, labels and short
 * codes; unknown levels and labels fall back to a default, while unknown codes throw. readResolve
 * maps deserialized copies back to the constants, so identity comparison holds for instances
 * obtained through these lookups.
 */
package unnamed;

import java.io.Serializable;

/**
 * Named priority level with a numeric value and a label.
 */
public final class Priority implements Serializable {

	/** Numeric level values. */
	public static final int LEVEL_5000 = 5_000;

	public static final int LEVEL_10000 = 10_000;

	public static final int LEVEL_20000 = 20_000;

	public static final int LEVEL_30000 = 30_000;

	public static final int LEVEL_40000 = 40_000;

	public static final int MIN_VALUE_LEVEL = Integer.MIN_VALUE;

	public static final int MAX_VALUE_LEVEL = Integer.MAX_VALUE;

	private static final long serialVersionUID = -814092767334282137L;

	/**
	 * This array must stay declared above the Priority constants. Static fields initialize in
	 * textual order, and decode reads this array while those constants are built, so placing it
	 * below them would leave it null at that point.
	 */
	private static short[] encodedStrings = new short[]{
			3786, 3779, 3779, 10287, 10296, 10296, 10277, 10296, 2233, 2223, 2236, 2208, 6887, 6880, 6888, 6881, 11693, 11692, 11691, 11708, 11694, 12003, 12005, 12022, 12020, 12018, 2223, 2210, 2210, 5860, 5802, 5803, 5808, 5860, 5797, 5860, 5810, 5797, 5800, 5805, 5792, 5860, 5800, 5793, 5810, 5793, 5800, 5860, 5810, 5797, 5800, 5809, 5793, 3248, 3261, 3261, 1239, 1233, 1218, 1216, 1222, 7697, 7696, 7703, 7680, 7698, 590, 585, 577, 584, 6920, 6942, 6925, 6929, 5234, 5221, 5221, 5240, 5221, 774, 783, 783, 4764, 4818, 4819, 4808, 4764, 4829, 4764, 4810, 4829, 4816, 4821, 4824, 4764, 4816, 4825, 4810, 4825, 4816, 4764, 4810, 4829, 4816, 4809, 4825, 8225, 8250, 8227, 8227, 8303, 8227, 8234, 8249, 8234, 8227, 8303, 8255, 8238, 8253, 8238, 8226, 8234, 8251, 8234, 8253, 8303, 8230, 8252, 8303, 8225, 8224, 8251, 8303, 8238, 8235, 8226, 8230, 8251, 8251, 8234, 8235, 1133, 1092, 1111, 1092, 1101, 1025, 3780, 3784, 8750, 8807, 8829, 8750, 8827, 8800, 8805, 8800, 8801, 8825, 8800, 8736
	};

	/**
	 * Boxed level values.
	 */
	public static final Integer BOXED_5000 = 5_000;

	public static final Integer BOXED_10000 = 10_000;

	public static final Integer BOXED_20000 = 20_000;

	public static final Integer BOXED_30000 = 30_000;

	public static final Integer BOXED_40000 = 40_000;

	public static final Integer MIN_VALUE_BOXED = Integer.MIN_VALUE;

	public static final Integer MAX_VALUE_BOXED = Integer.MAX_VALUE;

	public static final Priority priority5000 = new Priority(LEVEL_5000, decode(21, 26, 11959));

	public static final Priority priority10000 = new Priority(LEVEL_10000, decode(16, 21, 11753));

	public static final Priority priority20000 = new Priority(LEVEL_20000, decode(12, 16, 6830));

	public static final Priority priority30000 = new Priority(LEVEL_30000, decode(8, 12, 2286));

	public static final Priority priority40000 = new Priority(LEVEL_40000, decode(3, 8, 10346));

	public static final Priority minPriority = new Priority(MIN_VALUE_LEVEL, decode(26, 29, 2286));

	public static final Priority maxPriority = new Priority(MAX_VALUE_LEVEL, decode(0, 3, 3717));

	/** Decodes a slice of the encoded string table. */
	private static String decode(int i0, int i1, int key) {
		// The result has i1 - i0 characters, and character k is encodedStrings[i0 + k] XORed with
		// key, then narrowed to char. For example, decode(21, 26, key) yields five characters. i1
		// must not be below i0 or beyond the table length.
		char[] o = new char[i1 - i0];
		for (int i = 0; i < i1 - i0; i++) {
			o[i] = (char) (encodedStrings[i0 + i] ^ key);
		}
		return new String(o);
	}

	public final int level;

	public final String label;

	/** Parses a label, falling back to {@link #priority10000}. */
	public static Priority parse(String text) {
		return fromLabelOrDefault(text, priority10000);
	}

	/**
	 * Maps a short code (0, 10, 20, 30 or 40) to its priority.
	 */
	public static Priority fromCode(int code) {
		// Codes are the level divided by 1000, except that 0 stands for 5000. The min and max
		// levels have no code, and any other code throws with the code at the start of the
		// message.
		switch (code) {
			case 40:
				return priority40000;
			case 30:
				return priority30000;
			case 20:
				return priority20000;
			case 10:
				return priority10000;
			case 0:
				return priority5000;
			default:
				throw new java.lang.IllegalArgumentException(code + decode(29, 53, 5828));
		}
	}

	/**
	 * Returns the priority with the given level, falling back to {@link #priority10000}.
	 */
	public static Priority fromIntValue(int value) {
		return fromValue(value, priority10000);
	}

	/**
	 * Returns the priority with the given level, or defaultPriority when none matches.
	 */
	public static Priority fromValue(int value, Priority defaultPriority) {
		// Only exact levels match: 15000, or any level between the named ones, falls to the
		// default.
		switch (value) {
			case Integer.MAX_VALUE:
				return maxPriority;
			case 40000:
				return priority40000;
			case 30000:
				return priority30000;
			case 20000:
				return priority20000;
			case 10000:
				return priority10000;
			case 5000:
				return priority5000;
			case Integer.MIN_VALUE:
				return minPriority;
			default:
				return defaultPriority;
		}
	}

	/**
	 * Case-insensitive label; falls back to {@link #priority10000} when null or unknown.
	 */
	public static Priority fromLabel(String value) {
		return fromLabelOrDefault(value, priority10000);
	}

	/**
	 * Case-insensitive label; returns defaultPriority when value is null/unknown.
	 */
	public static Priority fromLabelOrDefault(String value, Priority defaultPriority) {
		if (value == null) {
			return defaultPriority;
		}
		// Surrounding whitespace is ignored. The seven case-insensitive comparisons then run in
		// order, and each one re-decodes its label on every call.
		String trimmed = value.trim();
		if (trimmed.equalsIgnoreCase(decode(53, 56, 3313))) {
			return minPriority;
		}
		if (trimmed.equalsIgnoreCase(decode(56, 61, 1155))) {
			return priority5000;
		}
		if (trimmed.equalsIgnoreCase(decode(61, 66, 7765))) {
			return priority10000;
		}
		if (trimmed.equalsIgnoreCase(decode(66, 70, 519))) {
			return priority20000;
		}
		if (trimmed.equalsIgnoreCase(decode(70, 74, 7007))) {
			return priority30000;
		}
		if (trimmed.equalsIgnoreCase(decode(74, 79, 5175))) {
			return priority40000;
		}
		if (trimmed.equalsIgnoreCase(decode(79, 82, 841))) {
			return maxPriority;
		}
		return defaultPriority;
	}

	/**
	 * Maps a priority to its short code (0, 10, 20, 30 or 40).
	 */
	public static int toCode(Priority priority) {
		// Inverse of fromCode: 20000 gives 20 and 5000 gives 0. The min and max levels and any
		// other level throw, with the label first in the message.
		if (priority == null) {
			throw new java.lang.IllegalArgumentException(decode(106, 142, 8271));
		}
		int lv = priority.getLevel();
		switch (lv) {
			case 40000:
				return 40;
			case 30000:
				return 30;
			case 20000:
				return 20;
			case 10000:
				return 10;
			case 5000:
				return 0;
			default:
				throw new java.lang.IllegalArgumentException(priority + decode(82, 106, 4796));
		}
	}

	/**
	 * An instance built here with a level outside the seven is never returned by any lookup, and
	 * toCode and toBoxedValue throw for it. equals is not overridden, so such an instance never
	 * equals a constant.
	 */
	public Priority(int level, String label) {
		this.level = level;
		this.label = label;
	}

	/**
	 * Resolves a deserialized instance to the canonical constant with the same level.
	 */
	private Object readResolve() {
		// A deserialized level that matches none of the seven, say 15000, resolves to
		// priority10000 and loses its own label.
		return fromIntValue(this.level);
	}

	public boolean isAtLeast(Priority other) {
		// other must not be null. minPriority is at most every level and maxPriority is at least
		// every level.
		return this.level >= other.level;
	}

	public int getLevel() {
		return this.level;
	}

	/** Returns the boxed constant matching this level. */
	public Integer toBoxedValue() {
		// Returns the shared boxed constants rather than boxing afresh, so == holds between two
		// results for the same level. Levels outside the seven throw, with the label and level
		// embedded in the message between decoded pieces.
		switch (this.level) {
			case 5000:
				return BOXED_5000;
			case 10000:
				return BOXED_10000;
			case 20000:
				return BOXED_20000;
			case 30000:
				return BOXED_30000;
			case 40000:
				return BOXED_40000;
			case Integer.MAX_VALUE:
				return MAX_VALUE_BOXED;
			case Integer.MIN_VALUE:
				return MIN_VALUE_BOXED;
			default:
				throw new java.lang.IllegalStateException(decode(142, 148, 1057) + this.label + decode(148, 150, 3816) + this.level + decode(150, 162, 8718));
		}
	}

	@Override
	public String toString() {
		return this.label;
	}
}
