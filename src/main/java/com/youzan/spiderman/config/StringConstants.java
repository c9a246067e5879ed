/*
 * Holds two strings that are stored only XOR-encoded and rebuilt on each call to getPrimary or
 * getSecondary, with nothing cached between calls.
 */
package com.youzan.spiderman.config;

public class StringConstants {
    public static String getPrimary() {
        // Uses entries 0 to 81 of the table, giving an 82-char result.
        return decode(0, 82, 390);
    }

    public static String getSecondary() {
        // Uses entries 82 to 159, the rest of the 160-entry table, giving 78 chars.
        return decode(82, 160, 5692);
    }

    // 按异或解码字符串
    private static String decode(int start, int end, int key) {
        // Each char is one table entry XORed with key, and end minus start sets the length.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {494, 498, 498, 502, 501, 444, 425, 425, 485, 487, 500, 491, 483, 488, 424, 511, 489,
            499, 508, 487, 488, 424, 485, 489, 491, 425, 487, 502, 495, 425, 489, 487, 499, 498, 494, 483, 488, 498,
            500, 511, 425, 511, 489, 499, 508, 487, 488, 424, 481, 489, 490, 482, 497, 495, 488, 481, 424, 491, 489,
            482, 495, 480, 511, 424, 500, 483, 501, 489, 499, 500, 485, 483, 425, 439, 424, 438, 424, 438, 425, 481,
            483, 498, 5716, 5704, 5704, 5708, 5711, 5638, 5651, 5651, 5727, 5725, 5710, 5713, 5721, 5714, 5650, 5701,
            5715, 5705, 5702, 5725, 5714, 5650, 5727, 5715, 5713, 5651, 5725, 5708, 5717, 5651, 5715, 5725, 5705, 5704,
            5716, 5721, 5714, 5704, 5710, 5701, 5651, 5701, 5715, 5705, 5702, 5725, 5714, 5650, 5723, 5715, 5712, 5720,
            5707, 5717, 5714, 5723, 5650, 5705, 5708, 5712, 5715, 5725, 5720, 5651, 5645, 5650, 5644, 5650, 5644, 5651,
            5710, 5721, 5711, 5715, 5705, 5710, 5727, 5721};
}
