/*
 * Decodes unwrapped Base64 text into a string, using a charset name produced by the local decode
 * helper.
 */
package com.qiyukf.nimlib.util;

import android.text.TextUtils;
import android.util.Base64;

public final class Base64Utils {

    private static short[] encodedTable = new short[]{5670,5671,5685,5726,5707};

    /**
     * Null or empty input is returned unchanged. Any failure in Base64 decoding or charset lookup
     * is caught and gives an empty string instead of an exception.
     */
    public static String decodeBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            try {
                byte[] value = Base64.decode(str, Base64.NO_WRAP);
                return new String(value, decode(0,5,5747));
            } catch (Throwable t) {
            }
            return "";
        }
    }
    
    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }
}
