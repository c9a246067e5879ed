/*
 * Static helpers that rewrite names and values for SQL text using literal String.replace calls.
 * All patterns come from decode. escape applies one substitution; escapeAndWrap applies four
 * substitutions in sequence and then adds a fixed prefix and suffix; escapeTokens puts a fixed
 * prefix before each occurrence of fourteen keys.
 */
package com.qiyukf.nimlib.storage.db;

import android.text.TextUtils;

public final class SqlUtils {
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }
    private static short[] encoded = {6122, 875, 875, 6391, 8171, 8171, 2233, 4429, 4429, 3721, 1135, 1046, 861, 5617, 5618, 878, 876, 6024, 6026, 6029, 6120, 6142, 6126, 6124, 6141, 6120, 6029, 6026, 6129, 6026, 1303, 8584, 8099, 2181, 5399, 8331, 732, 5983, 5974, 9411, 6041, 3750, 4992, 7880, 6255};



    /**
     * 替换字符串中的特定字符
     *
     * @param value 字符串
     * @return 返回替换后的字符串，null或空串时返回空串
     */
    public static String escape(final String value) {

        // Null and empty input both give "", so callers never get null back.
        if (null == value || 0 == value.length()) {
            return "";
        }

        // String.replace is literal rather than regex and replaces every non-overlapping
        // occurrence.
        String escapedValue = value.replace(decode(0, 1, 6093), decode(1, 3, 844));

        return escapedValue;
    }

    /**
     * 依次替换名称中的特定字符，并在首尾加上固定的前后缀
     *
     * @param name 名称
     * @return 返回处理后的名称，空串时返回空串
     */
    public static String escapeAndWrap(final String name) {

        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // The order matters, because each replace runs on the output of the previous one, so text
        // inserted by an earlier step can be matched by a later step.
        String newname = name;
        newname = newname.replace(decode(3, 4, 6352), decode(4, 6, 8140));
        newname = newname.replace(decode(6, 7, 2277), decode(7, 9, 4369));
        newname = newname.replace(decode(9, 10, 3756), decode(10, 12, 1075));
        newname = newname.replace(decode(12, 13, 770), decode(13, 15, 5549));
        // The prefix and suffix are added after all replacements, so they are never themselves
        // rewritten.
        newname = decode(15, 17, 841) + newname + decode(17, 30, 6061);
        return newname;
    }

    /**
     * 为名称中出现的每个特定字符加上固定前缀
     *
     * @param name 名称
     * @return 返回处理后的名称，空串时原样返回
     */
    public static String escapeTokens(final String name) {

        String result = name;

        // Unlike the two methods above, null input returns null and empty input returns it
        // unchanged.
        if (TextUtils.isEmpty(name)) {
            return result;
        }

        String[] keys = new String[]{
                decode(30, 31, 1355), decode(31, 32, 8620), decode(32, 33, 8075), decode(33, 34, 2220), decode(34, 35, 5437), decode(35, 36, 8352), decode(36, 37, 754), decode(37, 38, 5892), decode(38, 39, 5899),
                decode(39, 40, 9468), decode(40, 41, 6087), decode(41, 42, 3805), decode(42, 43, 5117), decode(43, 44, 7860)
        };
        int length = keys.length;

        // Keys are handled in array order on the running result, so a prefix added for one key is
        // visible to later passes.
        for (int i = 0; i < length; i++) {
            String key = keys[i];
            // Skips the replace when the key is absent; the output would be the same either way.
            if (result.contains(key)) {
                result = result.replace(key, decode(44, 45, 6195) + key);
            }
        }

        return result;
    }
}
