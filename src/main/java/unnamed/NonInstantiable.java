/*
 * Holds helpers that always throw UnsupportedOperationException, whose message is stored
 * XOR-encoded and rebuilt by decodeString. rejectCall delegates to throwUnsupported, and the Void
 * return type lets callers use either method where a value is expected, though neither ever
 * returns.
 */
package unnamed;

public final class NonInstantiable {

	private static short[] encodedChars = { 7768, 7801, 7778, 7734, 7781,
			7779, 7782, 7782, 7801, 7780, 7778, 7795, 7794, 7734, 7792, 7801,
			7780, 7734, 7802, 7801, 7797, 7799, 7802, 7734, 7782, 7780, 7801,
			7782, 7795, 7780, 7778, 7791, 7734, 7780, 7795, 7792, 7795, 7780,
			7795, 7800, 7797, 7795, 7736, };

	private static String decodeString(int start, int stop, int key) {
		char[] chars = new char[stop - start];
		for (int i = 0; i < stop - start; i++) {
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(chars);
	}

	public static final Void rejectCall() {
		return throwUnsupported();
	}

	/** Throws UnsupportedOperationException. */
	public static final Void throwUnsupported() {
		throw new UnsupportedOperationException(decodeString(0, 43, 7702));
	}

}
