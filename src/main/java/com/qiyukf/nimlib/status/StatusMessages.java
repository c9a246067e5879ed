/*
 * Provides a fixed lookup from six integer status codes to message strings, each built once from
 * the encoded table when the class initializes.
 */
package com.qiyukf.nimlib.status;

import java.util.HashMap;
import java.util.Map;

public final class StatusMessages {
    /**
     * Must stay declared above messages: static fields initialize in text order, and the map's
     * initializer calls decode, which reads this array.
     */
    private static short[] encoded = {803, 804, 828, 811, 806, 803, 814, 874, 831, 825, 815, 824, 804, 811, 807, 815,
            874, 805, 824, 874, 826, 811, 825, 825, 829, 805, 824, 814, 8329, 8348, 8331, 8340, 8336, 8330, 8330, 8336,
            8342, 8343, 8409, 8349, 8348, 8343, 8336, 8348, 8349, 4160, 4161, 4186, 4110, 4171, 4182, 4167, 4189,
            4186, 4284, 4269, 4286, 4269, 4257, 4265, 4280, 4265, 4286, 4332, 4265, 4286, 4286, 4259, 4286, 8097,
            8109, 8108, 8108, 8103, 8097, 8118, 8107, 8109, 8108, 8162, 8103, 8112, 8112, 8109, 8112, 1893, 1918,
            1915, 1918, 1919, 1895, 1918, 1840, 1909, 1890, 1890, 1919, 1890};

    /**
     * Looking up any code other than the six listed returns null, as HashMap.get does for absent
     * keys.
     */
    public static final Map<Integer, String> messages = new HashMap<Integer, String>() {
        {
            put(302, decode(0, 28, 842));
            put(403, decode(28, 45, 8441));
            put(404, decode(45, 54, 4142));
            put(414, decode(54, 69, 4300));
            put(415, decode(69, 85, 8130));
            put(500, decode(85, 98, 1808));
        }
    };

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
