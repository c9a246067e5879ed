/*
 * Small value helpers: lenient integer parsing and a null-safe emptiness check.
 */
package com.qiyukf.nimlib.util;

import android.text.TextUtils;

import java.util.Collection;

public class ValueUtils {
    private static short[] encodedTable = new short[] {9495};
    /**
     * Set once at class load from the one-entry table.
     */
    private static String tag = decode(0, 1, 9590);
    
    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }
    
    /**
     * Null, empty or unparsable text, including numbers outside int range such as "3000000000",
     * yields 0, so a stored 0 cannot be told apart from a failed parse.
     */
    public static int parseIntOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
