/*
 * Holds shared flags, placeholders and string constants. The strings are rebuilt at class load by
 * XOR-decoding slices of one character table. BLANK and EMPTY_STRING both hold the empty string.
 */
package com.umeng.socialize.core;

public final class SdkConstants {
    //Always true.
    public static final boolean ENABLED = true;

    public static final String BLANK = "";

    public static final String EMPTY_STRING = "";

    public static final boolean DISABLED = false;

    /**
     * Marks a numeric value that has not been set.
     */
    public static final int NO_VALUE = -1;

    /**
     * Slices 0..24, 24..48, 48..55 and 55..60 feed the four string fields below, each slice with
     * its own key. Editing the table means updating the matching start, end and key.
     */
    private static short[] encoded = {554, 550, 548, 615, 572, 548, 556, 551, 558, 615, 570, 550, 554, 544, 552, 549,
            544, 563, 556, 615, 554, 550, 571, 556, 6263, 6267, 6265, 6202, 6241, 6265, 6257, 6266, 6259, 6202, 6247,
            6267, 6263, 6269, 6261, 6264, 6269, 6254, 6257, 6202, 6263, 6267, 6246, 6257, 2196, 2179, 2186, 2179, 2183,
            2197, 2179, 9529, 9504, 9533, 9504, 9532};

    /**
     * These fields are not final, so they are computed at class initialization and any code can
     * reassign them. encoded must stay declared above them.
     */
    public static String primaryKey = decode(0, 24, 585);
    @Deprecated
    public static String legacyKey = decode(24, 48, 6164);

    public static String secondaryKey = decode(48, 55, 2278);
    public static String tertiaryKey = decode(55, 60, 9486);

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

}
