/*
 * Holds string constants that a static initializer rebuilds from one short table when the class
 * loads, next to an empty string, an int and a false flag.
 */
package com.huawei.secure.android.common.base;

public final class a {
    public static final String e = "";
    public static final int f = 10200303;
    public static final boolean a = false;

    /**
     * Four back-to-back slices of this table feed b, c, d and g, each with its own key; the bounds
     * used in the initializer add up to 37 + 37 + 7 + 9 = 90 entries.
     */
    private static short[] $ = {4038, 4042, 4040, 3979, 4045, 4048, 4036, 4050, 4032, 4044, 3979, 4054, 4032, 4038, 4048, 4055, 4032, 3979, 4036, 4043, 4033, 4055, 4042, 4044, 4033, 3979, 4038, 4042, 4040, 4040, 4042, 4043, 3979, 4039, 4036, 4054, 4032, 9043, 9055, 9053, 8990, 9048, 9029, 9041, 9031, 9045, 9049, 8990, 9027, 9045, 9043, 9029, 9026, 9045, 8990, 9041, 9054, 9044, 9026, 9055, 9049, 9044, 8990, 9043, 9055, 9053, 9053, 9055, 9054, 8990, 9042, 9041, 9027, 9045, 8930, 8949, 8956, 8949, 8945, 8931, 8949, 4475, 4452, 4472, 4452, 4474, 4452, 4473, 4474, 4477};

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
        // to 90 without overlap.
        b = $(0, 37, 4005);
        c = $(37, 74, 9008);
        d = $(74, 81, 8848);
        g = $(81, 90, 4426);
    }
}
