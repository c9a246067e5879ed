/*
 * Holds string constants that a static initializer rebuilds from one short table when the class
 * loads, next to an empty string, an int and a false flag.
 */
package com.huawei.secure.android.common.encrypt;

public final class a {
    public static final String e = "";
    public static final int f = 10200303;
    public static final boolean a = false;

    /**
     * Four back-to-back slices of this table feed b, c, d and g, each with its own key; the bounds
     * used in the initializer add up to 40 + 40 + 7 + 9 = 96 entries.
     */
    private static short[] $ = {2666, 2662, 2660, 2599, 2657, 2684, 2664, 2686, 2668, 2656, 2599, 2682, 2668, 2666, 2684, 2683, 2668, 2599, 2664, 2663, 2669, 2683, 2662, 2656, 2669, 2599, 2666, 2662, 2660, 2660, 2662, 2663, 2599, 2668, 2663, 2666, 2683, 2672, 2681, 2685, 6047, 6035, 6033, 6098, 6036, 6025, 6045, 6027, 6041, 6037, 6098, 6031, 6041, 6047, 6025, 6030, 6041, 6098, 6045, 6034, 6040, 6030, 6035, 6037, 6040, 6098, 6047, 6035, 6033, 6033, 6035, 6034, 6098, 6041, 6034, 6047, 6030, 6021, 6028, 6024, 9843, 9828, 9837, 9828, 9824, 9842, 9828, 4633, 4614, 4634, 4614, 4632, 4614, 4635, 4632, 4639};

    public static String b;

    @Deprecated
    public static String c;

    public static String d;

    public static String g;

    // Decodes the XOR-encoded slice [start, end) of the table with the given key.
    private static String $(int start, int end, int key) {
        // The result has end minus start characters; start must not exceed end, or the array size
        // is negative and the call throws.
        char chars[] = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) ($[start + j] ^ key);
        }

        return new String(chars);
    }

    static {
        // The slices must stay contiguous and in this order, so that together they cover indices 0
        // to 96 without overlap.
        b = $(0, 40, 2569);
        c = $(40, 80, 6140);
        d = $(80, 87, 9729);
        g = $(87, 96, 4648);
    }
}
