/*
 * Holds a constant DEBUG flag and two strings that are rebuilt when the class loads by
 * XOR-decoding slices of ENCODED.
 */
package unnamed;

public final class Constants6 {
    public static final boolean DEBUG = false;

    private static short[] ENCODED = {4406, 4401, 4458, 4407, 4397, 4390, 4397, 4407, 4404, 4392, 4397, 4400, 4458, 4404,
            4401, 4394, 4391, 4396, 4406, 4385, 4391, 4395, 4406, 4384, 851, 836, 845, 836, 832, 850, 836};

    /**
     * Static fields are set in textual order, so ENCODED must stay above LABEL and VALUE; placed
     * below, decode would read a null table.
     */
    public static String LABEL = decode(0, 24, 4420);

    public static String VALUE = decode(24, 31, 801);

    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }
}
