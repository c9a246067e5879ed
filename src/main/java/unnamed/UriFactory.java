/*
 * Builds a UriRequest by formatting a masked pattern with a masked string and the given integer,
 * then parsing the result as a Uri.
 */
package unnamed;

import android.net.Uri;

public final class UriFactory {
  private static short[] decodeTable = new short[]{3445, 3443, 3447, 3389, 3368, 3368, 3383, 3369, 3383, 3369, 3383, 3369, 3383, 2254, 2200, 2257, 2254, 2191, 2908, 2906, 2910, 2836, 2817, 2817, 2846, 2816, 2846, 2816, 2846, 2816, 2846};

	private static String decodeString(int from, int to, int xor) {
		char[] chars = new char[to - from];

		for (int i = 0; i < to - from; i++) {
			chars[i] = (char) (decodeTable[from + i] ^ xor);
		}

		return new String(chars);
	}

  public static UriRequest buildUri(int value) {
    Object[] args = new Object[]{decodeString(0, 13, 3335), value};

    return new UriRequest(Uri.parse(Util2.format(decodeString(13, 18, 2283), args)));
  }

  /**
   * Declared after decodeTable because static fields initialise in declaration order.
   */
  public static String extraText = decodeString(18, 31, 2862);
}
