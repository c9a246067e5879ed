/*
 * Holds a fixed debug switch and two name strings, each built once at class load from a slice of
 * the code table.
 */
package unnamed;

public final class ConfigConstants {

	public static final boolean DEBUG = false;

	private static short[] encodedChars = {1995, 1991, 1989, 1926, 1994, 1988, 1993, 1990, 1987, 1986, 1926, 2013, 2012, 1985, 1988, 1995, 1991, 1996, 1997, 3071, 3048, 3041, 3048, 3052, 3070, 3048};

	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Takes codes 0 to 18 with one key; the next field takes codes 19 to 25 with a different key.
	 */
	public static String PRIMARY_NAME = decodeString(0, 19, 1960);
	public static String SECONDARY_NAME = decodeString(19, 26, 2957);
}
