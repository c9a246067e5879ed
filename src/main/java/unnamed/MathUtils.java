/*
 * Static integer helpers for powers of two; the constructor throws IllegalStateException with a
 * decoded message, so creating an instance fails.
 */
package unnamed;

public final class MathUtils {

    public MathUtils() {
        throw new IllegalStateException(decodeChars(0, 13, 3024));
    }

    public static int nextPowerOfTwo(int x) {
        // Shifts 1 by the bit length of x - 1: x = 5 gives 4 with 29 leading zeros, so the result
        // is 1 << 3 = 8; x = 8 gives 8 and x = 1 gives 1 << 0 = 1. Inputs above 2^30 give 1 << 31,
        // which is a negative int.
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }


    private static short[] encodedChars = {2974, 3007, 3056, 3001, 3006, 2979, 2980, 2993, 3006, 2995, 2997, 2979, 3057};

    private static String decodeChars(int start, int end, int key) {
        final char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            ret[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(ret);}


    public static boolean isPowerOfTwo(int x) {
        // Clearing the lowest set bit leaves zero only when a single bit is set, as in 8 & 7 = 0;
        // 0 also passes.
        return (x & (x - 1)) == 0;
    }

}
