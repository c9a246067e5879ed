/*
 * Holds four string constants, each built once at interface initialization by XOR-decoding a slice
 * of the shared encoded array with its own key.
 */
package unnamed;

public interface ConstantStrings2 {

    short[] encoded = {
            918, 918, 905, 77, 76, 84, 1255, 1260, 1253, 1258,
            1251, 1249, 1261, 1264, 6456, 6435, 6442, 6490, 6459,
            6457, 6437, 6444
    };
    private static String decode(final int from, final int to, final int v) {

        final char[] out = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            final char c;
            // Each char is the array entry XOR v, and from and to pick the half-open slice [from,
            // to).
            c = (char) (encoded[from + i] ^ v);
            out[i] = c;
        }
        return new String(out);
    }
    String TAG_MAIN       = decode(0, 3, 965);
    String TAG_SUB        = decode(3, 6, 7);
    String TAG_ITEM       = decode(6, 14, 1156);
    String TAG_VALUE      = decode(14, 22, 6507);
}
