/*
 * Maps a file name's extension to one of a small set of integer ids. The static block fills the
 * lookup table once at class load, building each extension key with decode from a slice of
 * encodedChars and its own key, and many extensions share the same id. getIconResId takes the
 * extension through FileUtils.getExtension, lowercases it, and looks it up, returning one fixed
 * default id when there is no entry.
 */
package com.qiyukf.unicorn.attachment;

import java.util.HashMap;
import java.util.Map;

public final class FileIconResolver {
    private static short[] encodedChars = new short[]{2360, 2348, 2355, 5562, 5550, 5553, 5562, 2604, 2620, 2617, 7802, 7802, 7806, 2287, 2287, 2283, 2279, 7434, 7425, 7437, 7970, 7977, 7973, 7998, 11572, 11552, 11554, 6815, 6800, 6797, 505, 483, 500, 4793, 4771, 4790, 4788, 8181, 8171, 8162, 3911, 3913, 3910, 1286, 1307, 1290, 1285, 4966, 4987, 4920, 5560, 5538, 5550, 4092, 4077, 4088, 5184, 5194, 5191, 5189, 6529, 6551, 6528, 11421, 11421, 11423, 5257, 5249, 5249, 12120, 12111, 12112, 516, 518, 543, 7285, 7283, 7278, 599, 584, 595, 583, 697, 675, 696, 3831, 3747, 3764, 3730, 3736, 3714, 5348, 5369, 5309, 4882, 4879, 4888};
    private static final Map<String, Integer> iconIdByExtension;

    static {
        // The map is only written here, during class initialization, and only read afterwards.
        HashMap<String, Integer> hashMap = new HashMap<>();
        iconIdByExtension = hashMap;
        // The decode slices run end to end through encodedChars in order, from 0 up to 97, and
        // each is three or four chars long. Any new entry needs its own slice and its own key.
        hashMap.put(decode(0, 3, 2368), Integer.valueOf(2131231719));
        iconIdByExtension.put(decode(3, 7, 5570), Integer.valueOf(2131231719));
        iconIdByExtension.put(decode(7, 10, 2639), Integer.valueOf(2131231719));
        iconIdByExtension.put(decode(10, 13, 7690), Integer.valueOf(2131231716));
        iconIdByExtension.put(decode(13, 17, 2207), Integer.valueOf(2131231716));
        iconIdByExtension.put(decode(17, 20, 7534), Integer.valueOf(2131231718));
        iconIdByExtension.put(decode(20, 24, 8006), Integer.valueOf(2131231718));
        iconIdByExtension.put(decode(24, 27, 11588), Integer.valueOf(2131231715));
        iconIdByExtension.put(decode(27, 30, 6909), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(30, 33, 403), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(33, 37, 4819), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(37, 40, 8069), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(40, 43, 3872), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(43, 47, 1379), Integer.valueOf(2131231712));
        iconIdByExtension.put(decode(47, 50, 4875), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(50, 53, 5583), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(53, 56, 3997), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(56, 60, 5158), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(60, 63, 6646), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(63, 66, 11516), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(66, 69, 5350), Integer.valueOf(2131231713));
        iconIdByExtension.put(decode(69, 72, 12089), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(72, 75, 617), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(75, 78, 7192), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(78, 82, 549), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(82, 85, 718), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(85, 88, 3780), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(88, 91, 3828), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(91, 94, 5257), Integer.valueOf(2131231714));
        iconIdByExtension.put(decode(94, 97, 4991), Integer.valueOf(2131231714));
    }

    // XOR-decodes the slice [i, i2) of encodedChars with key i3
    private static String decode(int i, int i2, int i3) {
        // The output length is i2 - i. Equal bounds give an empty string, and i2 < i throws
        // NegativeArraySizeException.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is XORed with the single key for the slice, and the result is narrowed to
            // a 16-bit char.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static int getIconResId(String str, boolean z) {
        // getExtension returns "" when there is no usable extension, and that empty key has no
        // entry. toLowerCase uses the default locale, so "A.B" is looked up as "b".
        String lowerCase = FileUtils.getExtension(str).toLowerCase();
        Integer num = iconIdByExtension.get(lowerCase);
        // An unknown or empty extension yields the default id, and the result is the same
        // whichever value z has.
        if (num == null) {
            return z ? 2131231717 : 2131231717;
        }
        return num;
    }
}
