/*
 * Pairs a name with a map of integer counts and prints both, using labels unmasked by decode.
 */
package cn.jiguang.config;

import java.util.HashMap;

public class ValueCounter {
    private static short[] encoded = {17203, 17186, 17184, 17192, 17186, 17188, 17190, 17165, 17186, 17198, 17190, 17278, 21039, 21105, 21094, 21104, 21110, 21103, 21111, 21054};
    public String name;

    // Decodes the XOR-masked characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Created empty for each instance, so callers can put entries at once. HashMap.toString prints
     * entries in no guaranteed order.
     */
    public HashMap<Integer, Integer> counts = new HashMap<>();

    @Override
    public String toString() {
        return decode(0, 12, 17219) + name + decode(12, 20, 20995) + counts;
    }
}
