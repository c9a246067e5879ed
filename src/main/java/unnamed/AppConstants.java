/*
 * Holds app-wide constants: a debug flag, a length limit, an empty string, and four key strings
 * that are built at class load by XOR-ing slices of one shared table, each slice with its own
 * value.
 */
package unnamed;

public final class AppConstants {
    public static final boolean DEBUG = false;

    private static short[] encodedStrings = {1023, 1011, 1009, 946, 1022, 1013, 1019, 1015, 1011, 1011, 946, 1004, 1013, 1023, 1015,
            1017, 1006, 1002, 1013, 1017, 1003, 8775, 8779, 8777, 8714, 8774, 8781, 8771, 8783, 8779, 8779, 8714, 8788,
            8781, 8775, 8783, 8769, 8790, 8786, 8781, 8769, 8787, 8036, 8051, 8058, 8051, 8055, 8037, 8051, 7818, 7824,
            7823, 7824, 7815};

    @Deprecated
    public static String KEY_LEGACY = decode(21, 42, 8740);
    public static String KEY_PRIMARY = decode(0, 21, 924);
    public static String KEY_SECONDARY = decode(42, 49, 7958);
    public static String KEY_TERTIARY = decode(49, 54, 7870);
    public static final int LIMIT = 34;
    public static final String EMPTY = "";

    /**
     * Returns end - start characters, each a table entry XOR key; the slices 0–21, 21–42, 42–49
     * and 49–54 together cover the whole table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
