/*
 * Static argument and state checks that return their input when the check passes and throw when it
 * fails, plus a shared equality predicate built on Objects.equals. The two positive-number checks
 * build their message at call time from three parts: the name the caller passes in, a text
 * fragment decoded from the encodedChars table, and the rejected value.
 */
package unnamed;

import java.util.Objects;

public final class Checks {

	/**
	 * Read only through decodeString; each message text is a slice of this table, XORed with its
	 * own key.
	 */
	private static short[]														encodedChars				= { 8547, 8514, 8461, 8516, 8515, 8542, 8537, 8524, 8515, 8526, 8520, 8542, 8460, 9811, 9805, 9811, 9795, 9811, 9729, 9750, 9730, 9734, 9754, 9729, 9750, 9751, 9811, 9745, 9734, 9735, 9811, 9754, 9735, 9811, 9732, 9746, 9728, 9811, 4572, 4546, 4572, 4556, 4572, 4494, 4505, 4493, 4489, 4501, 4494, 4505, 4504, 4572, 4510, 4489, 4488, 4572, 4501, 4488, 4572, 4491, 4509, 4495, 4572 };

	/**
	 * Builds a string of end - start chars by XORing each short in [start, end) with shiftSize, so
	 * end must not be below start or past the table's length.
	 */
	private static String decodeString(int start, int end, int shiftSize) {
		char[] string = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			string[i] = (char) (encodedChars[start + i] ^ shiftSize);
		}
		return new String(string);
	}

	/**
	 * A single shared instance; equalityComparator hands out this same object under a narrower
	 * generic type.
	 */
	public static final ThrowingBiPredicate<Object, Object>						objectEquals				= new Checks.ObjectEquals();

	/**
	 * Always throws, so every attempt to instantiate this utility class fails.
	 */
	public Checks() {
		throw new IllegalStateException(decodeString(0, 13, 8493));
	}

	@SuppressWarnings("unchecked")
	public static <T> ThrowingBiPredicate<T, T> equalityComparator() {
		// The cast only changes the static type; at run time the same ObjectEquals instance
		// compares any two objects.
		return (ThrowingBiPredicate<T, T>) objectEquals;
	}

	public static int checkPositive(final int number, final String name) {
		// Zero counts as invalid: checkPositive(0, "size") throws, while checkPositive(1, "size")
		// returns 1.
		if (number <= 0) {
			throw new IllegalArgumentException(name + decodeString(13, 38, 9843) + number);
		} else {
			return number;
		}
	}

	public static long checkPositiveLong(final long number, final String name) {
		// Same rule as checkPositive for long values, using its own decoded message slice.
		if (number <= 0L) {
			throw new IllegalArgumentException(name + decodeString(38, 63, 4604) + number);
		}
		return number;
	}

	public static final class ObjectEquals implements ThrowingBiPredicate<Object, Object> {

		@Override
		public boolean test(final Object v1, final Object v2) {
			return Objects.equals(v1, v2);
		}
	}

	/** The reference, which must not be null (else NullPointerException). */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	/** The reference, which must not be null (else IllegalStateException). */
	public static <T> T checkStateNotNull(T reference) {
		if (reference == null) {
			throw new IllegalStateException();
		}
		return reference;
	}

	/** The state must hold a value: null throws IllegalStateException. */
	public static void verify(Object reference) {
		// Returns nothing, so it only has an effect when the reference is null.
		checkStateNotNull(reference);
	}
}
