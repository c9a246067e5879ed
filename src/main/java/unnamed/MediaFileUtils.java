/*
 * Media helpers that classify MIME types by prefix or suffix, map them to integer type codes and
 * names, extract names and suffixes from paths and URLs, and resolve a Uri's MIME type. Every
 * literal it compares against is stored as XOR-encoded shorts in one shared table. decodeString
 * rebuilds each one from a start offset, end offset and key, either once into the static textNNN
 * fields or afresh on every call. The codes from getTypeNone, getTypeImage, getTypeVideo and
 * getTypeOther line up with what getMediaType returns and getMediaTypeName accepts.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class MediaFileUtils {
    /**
     * Static initializers run in textual order, so this table must stay declared above the textNNN
     * fields, or decodeString would read a null array while they initialize. Every offset passed
     * to decodeString must stay within its length.
     */
    private static short[] encodedStrings = {6427, 6404, 6409, 6408, 6402, 6466, 6400, 6429, 6489, 7104,
            7135, 7122, 7123, 7129, 7065, 7131, 7110, 7123, 7121, 6019, 6023, 6027, 6029, 6031, 6085, 6042,
            6020, 6029, 7430, 7426, 7438, 7432, 7434, 7488, 7448, 7434, 7437, 7455, 631, 627, 639, 633, 635,
            561, 628, 622, 635, 633, 3900, 2137, 2115, 2134, 2132, 2730, 2734, 2722, 2724, 2726, 2796, 5956,
            5914, 5892, 5901, 6288, 6873, 7090, 7148, 7154, 7163, 5465, 3993, 4032, 4050, 4053, 4039, 9265,
            9333, 9327, 9338, 9336, 9105, 9192, 9210, 9213, 9199, 2448, 2548, 2542, 2555, 2553, 4402, 4470,
            4460, 4475, 9400, 9457, 9471, 9456, 3392, 3340, 3331, 3358, 779, 885, 875, 866, 3973, 4076, 4066,
            4077, 3444, 3352, 3351, 3338, 1771, 1780, 1785, 1784, 1778, 3269, 3281, 3264, 3277, 3275, 9209,
            9213, 9201, 9207, 9205, 9151, 9210, 9184, 9205, 9207, 2934, 2914, 2931, 2942, 2936, 2872, 2934,
            2938, 2917, 6145, 6174, 6163, 6162, 6168, 6232, 6170, 6151, 6211, 321, 333, 332, 342, 327, 332,
            342, 3262, 3258, 3254, 3248, 3250, 3320, 3261, 3239, 3250, 3248, 1805, 1793, 1792, 1818, 1803,
            1792, 1818, 1876, 1857, 1857, 6855, 6851, 6863, 6857, 6859, 6785, 6857, 6855, 6856, 7423, 7419,
            7415, 7409, 7411, 7353, 7377, 7391, 7376, 3620, 3693, 3683, 3692, 8401, 8376, 8374, 8377, 3904,
            3924, 3909, 3912, 3918, 2573, 2577, 2577, 2581, 7630, 7634, 7634, 7638, 7637, 2471, 2528, 2556,
            2556, 2552, 6094, 6025, 6037, 6037, 6033, 6034, 6725, 6721, 6733, 6731, 6729, 6395, 6372, 6377,
            6376, 6370, 7330, 7334, 7338, 7340, 7342, 7396, 7329, 7355, 7342, 7340, 7579, 7583, 7571, 7573,
            7575, 7645, 7576, 7554, 7573, 1861, 1857, 1869, 1867, 1865, 1795, 1862, 1884, 1867, 1164, 1266,
            1260, 1253, 8800, 8766, 8736, 8745, 2904, 2844, 2822, 2835, 2833, 9688, 9617, 9631, 9616, 9350,
            9455, 9441, 9454, 4413, 4473, 4451, 4468, 8998, 9087, 9069, 9066, 9080, 5812, 5837, 5855, 5848,
            5834, 7175, 7267, 7289, 7276, 7278, 9914, 9974, 9977, 9956, 1015, 948, 937, 1005, 7348, 7339, 7334,
            7335, 7341, 7405, 7409, 7333, 7346, 8014, 8017, 8028, 8029, 8023, 7959, 8025, 8014, 8017, 7572, 7568,
            7580, 7578, 7576, 7634, 7583, 7568, 7565, 3373, 3369, 3365, 3363, 3361, 3435, 3363, 3373, 3362, 2769,
            2773, 2777, 2783, 2781, 2711, 2770, 2760, 2781, 2783, 5187, 5212, 5201, 5200, 5210, 6769, 6757, 6772,
            6777, 6783, 8882, 8886, 8890, 8892, 8894, 8948, 8875, 8885, 8892, 1809, 1813, 1817, 1823, 1821, 1879,
            1810, 1800, 1821, 1823, 1164, 1160, 1156, 1154, 1152, 1226, 1167, 1173, 1154, 5053, 5049, 5045, 5043,
            5041, 5115, 5046, 5049, 5028, 7636, 7632, 7644, 7642, 7640, 7570, 7642, 7636, 7643, 4609, 4613, 4617,
            4623, 4621, 4679, 4639, 4621, 4618, 4632, 4427, 4436, 4441, 4440, 4434, 4370, 4366, 4442, 4429, 7742,
            7713, 7724, 7725, 7719, 7783, 7717, 7736, 7804, 1238, 1225, 1220, 1221, 1231, 1167, 1229, 1232, 1221,
            1223, 1603, 1628, 1617, 1616, 1626, 1562, 1620, 1603, 1628, 9943, 9875, 9865, 9884, 9886, 9251, 9319,
            9341, 9322, 1023, 929, 959, 950, 3694, 3639, 3621, 3618, 3632, 1617, 1554, 1551, 1611, 306, 310, 314,
            316, 318, 372, 305, 299, 318, 316, 6192, 6196, 6200, 6206, 6204, 6262, 6185, 6199, 6206, 8122, 8101,
            8104, 8105, 8099, 8163, 8097, 8124, 8184, 9227, 9236, 9241, 9240, 9234, 9298, 9244, 9227, 9236, 1307,
            1308, 1302, 1298, 1392, 1308, 1342, 1330, 1338, 1325, 1342, 3799, 3829, 3833, 3825, 3814, 3829, 7724,
            7720, 7716, 7714, 7712, 7786, 7727, 7733, 7712, 7714, 9265, 9262, 9251, 9250, 9256, 9320, 9258, 9271,
            9331, 827, 815, 830, 819, 821, 885, 823, 810, 831, 829, 756, 736, 753, 764, 762, 698, 756, 760, 743,
            3549, 3545, 3541, 3539, 3537};

    // Text constants decoded from the table, named by their start offset in it.
    public static String text362 = decodeString(362, 367, 5173);
    /**
     * Each field is built once during class initialization; the ranges run back to back from 362
     * up to 584, one range per field.
     */
    public static String text367 = decodeString(367, 372, 6672);
    public static String text372 = decodeString(372, 381, 8923);
    public static String text381 = decodeString(381, 391, 1912);
    public static String text391 = decodeString(391, 400, 1253);
    public static String text400 = decodeString(400, 409, 5076);
    public static String text409 = decodeString(409, 418, 7613);
    public static String text418 = decodeString(418, 428, 4712);
    public static String text428 = decodeString(428, 437, 4413);
    public static String text437 = decodeString(437, 446, 7752);
    public static String text446 = decodeString(446, 456, 1184);
    public static String text456 = decodeString(456, 465, 1589);
    public static String text465 = decodeString(465, 470, 9977);
    public static String text470 = decodeString(470, 474, 9229);
    public static String text474 = decodeString(474, 478, 977);
    public static String text478 = decodeString(478, 483, 3648);
    public static String text483 = decodeString(483, 487, 1663);
    public static String text487 = decodeString(487, 497, 347);
    public static String text497 = decodeString(497, 506, 6233);
    public static String text506 = decodeString(506, 515, 8140);
    public static String text515 = decodeString(515, 524, 9341);
    public static String text524 = decodeString(524, 535, 1375);
    public static String text535 = decodeString(535, 541, 3732);
    public static String text541 = decodeString(541, 551, 7749);
    public static String text551 = decodeString(551, 560, 9287);
    public static String text560 = decodeString(560, 570, 858);
    public static String text570 = decodeString(570, 579, 661);
    public static String text579 = decodeString(579, 584, 3508);

    // Decodes the table entries [i, j) by XOR with key k.
    private static String decodeString(int i, int j, int k) {
        // The result has j - i characters, one per entry; each short is XORed with k and cut to a
        // char, so a call with (48, 49, k) yields a one-character string and i equal to j yields
        // an empty one.
        char[] ac = new char[j - i];
        for (int l = 0; l < j - i; l++) {
            ac[l] = (char) (encodedStrings[i + l] ^ k);
        }

        return new String(ac);
    }

    public static String getText0() {
        // Unlike the textNNN fields, these getters decode again on every call and return a new
        // string each time.
        return decodeString(0, 9, 6509);
    }

    public static String getText9() {
        return decodeString(9, 19, 7094);
    }

    public static String getText19() {
        return decodeString(19, 28, 6122);
    }

    /**
     * Same value getMediaType returns for its first prefix match.
     */
    public static int getTypeVideo() {
        return 2;
    }

    public static String getText28() {
        return decodeString(28, 38, 7535);
    }

    /**
     * Resolves strings through the application context. Video is tested before audio, and any
     * other MIME type, including null, gets the generic picture error.
     */
    public static String getErrorMessage(Context context, String mimeType) {
        context = context.getApplicationContext();
        if (isVideoFile(mimeType)) {
            return context.getString(com.luck.picture.lib.R.string.picture_video_error);
        }
        if (isAudioFile(mimeType)) {
            return context.getString(com.luck.picture.lib.R.string.picture_audio_error);
        }
        return context.getString(com.luck.picture.lib.R.string.picture_error);
    }

    public static String getFileNameFromPath(String path) {
        // t starts as a decoded default and is returned unchanged when path is null or empty or
        // when anything inside the try throws.
        String t = decodeString(38, 48, 542);
        try {
            if (!TextUtils.isEmpty(path)) {
                path = new File(path).getName();
                // The text after the last occurrence of the one-character marker from entry 48
                // becomes t; without the marker, the constant from entries 49 to 53 is used
                // instead. Either way the six-character prefix from entries 53 to 59 goes in
                // front. Example: a name with its marker at index 4 contributes everything from
                // index 5 on.
                int p = path.lastIndexOf(decodeString(48, 49, 3858));
                if (p == -1) {
                    t = decodeString(49, 53, 2099);
                } else {
                    t = path.substring(p + 1);
                }
                return decodeString(53, 59, 2755) + t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getFileNameFromUrl(String url) {
        String t = decodeString(59, 63, 5994);
        try {
            // Adding 1 turns a missing marker (-1) into 0, which fails p > 0 and falls through to
            // the default; a marker at index 7 gives p = 8, and the one-character prefix from
            // entry 64 is joined to the text from index 8. A null url throws inside the try and
            // also yields the default.
            int p = url.lastIndexOf(decodeString(63, 64, 6335)) + 1;
            if (p > 0) {
                return decodeString(64, 65, 6903) + url.substring(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getFileExtension(String url) {
        String tmp;
        tmp = decodeString(65, 69, 7068);
        try {
            // p > 0 rejects both a missing marker and one at index 0. The suffix keeps the marker
            // itself, since substring starts at p.
            int p = url.lastIndexOf(decodeString(69, 70, 5495));
            if (p > 0) {
                String suffix = url.substring(p);
                // Only known suffixes are returned; any other falls back to the default
                if (suffix.equals(tmp)
                        || suffix.equals(decodeString(70, 75, 4023))
                        || suffix.equals(decodeString(75, 80, 9247))
                        || suffix.equals(decodeString(80, 85, 9151))
                        || suffix.equals(decodeString(85, 90, 2494))
                        || suffix.equals(decodeString(90, 94, 4380))
                        || suffix.equals(decodeString(94, 98, 9366))
                        || suffix.equals(decodeString(98, 102, 3438))
                        || suffix.equals(decodeString(102, 106, 805))
                        || suffix.equals(decodeString(106, 110, 4011))
                        || suffix.equals(decodeString(110, 114, 3418))) {
                    return suffix;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when url is null, has no usable marker, or ends in an unlisted suffix.
        return tmp;
    }

    /**
     * Null or empty input and any unmatched prefix both give 1, so this never returns 0; 2 and 3
     * come from two prefix tests tried in that order.
     */
    public static int getMediaType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return 1;
        }
        if (mimeType.startsWith(decodeString(114, 119, 1693))) {
            return 2;
        }
        if (mimeType.startsWith(decodeString(119, 124, 3236))) {
            return 3;
        }
        return 1;
    }

    /**
     * Type 2 decodes entries 143 to 152 and type 3 entries 134 to 143; every other value,
     * including 0 and 1, gets entries 124 to 134.
     */
    public static String getMediaTypeName(int type) {
        switch (type) {
            case 2:
                return decodeString(143, 152, 6263);
            case 3:
                return decodeString(134, 143, 2839);
            default:
                return decodeString(124, 134, 9104);
        }
    }

    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        // The scheme is compared with the constant from entries 152 to 159; on a match the content
        // resolver supplies the type, otherwise the extension taken from the Uri string is
        // lowercased and looked up in the platform MIME table.
        if (uri.getScheme().equals(decodeString(152, 159, 290))) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        // Either path may give null, so an empty or null result is replaced with the default from
        // entries 159 to 169 and the method never returns null.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = decodeString(159, 169, 3287);
        }
        return mimeType;
    }

    public static boolean isImageFile(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith(decodeString(169, 179, 1902));
    }

    public static boolean isSupportedImageType(String mimeType) {
        // Exact equality against two constants rather than a prefix test; null gives false.
        return mimeType != null && (mimeType.equals(decodeString(179, 188, 6830)) || mimeType.equals(decodeString(188, 197, 7318)));
    }

    public static boolean isGifFile(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Either of two four-character prefixes counts.
        return mimeType.startsWith(decodeString(197, 201, 3594)) ||
                mimeType.startsWith(decodeString(201, 205, 8447));
    }

    public static boolean isAudioFile(String mimeType) {
        return mimeType != null && mimeType.startsWith(decodeString(205, 210, 3873));
    }

    public static boolean isImageMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Any of four prefixes, of lengths 4, 5, 5 and 6, counts.
        return mimeType.startsWith(decodeString(210, 214, 2661)) ||
                mimeType.startsWith(decodeString(214, 219, 7590)) ||
                mimeType.startsWith(decodeString(219, 224, 2440)) ||
                mimeType.startsWith(decodeString(224, 230, 6113));
    }

    public static boolean isTextFile(String mimeType) {
        return mimeType != null && mimeType.startsWith(decodeString(230, 235, 6700));
    }

    public static boolean isVideoFile(String mimeType) {
        return mimeType != null && mimeType.startsWith(decodeString(235, 240, 6285));
    }

    public static boolean isMovieFile(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Two prefixes, of ten and nine characters, are accepted.
        return mimeType.startsWith(decodeString(240, 250, 7371)) ||
                mimeType.startsWith(decodeString(250, 259, 7666));
    }

    public static boolean isWebpFile(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith(decodeString(259, 268, 1836));
    }

    public static boolean isSameMediaType(String pMimeType, String cMimeType) {
        // Compares codes from getMediaType, so two null or empty types, or two unmatched ones,
        // count as the same type 1.
        return getMediaType(pMimeType) == getMediaType(cMimeType);
    }

    public static boolean isDocumentFile(String mimeType) {
        // Tests the ending against ten constants decoded on each call; null or empty input gives
        // false before any decoding.
        return !TextUtils.isEmpty(mimeType) && (mimeType.endsWith(decodeString(268, 272, 1186)) ||
                mimeType.endsWith(decodeString(272, 276, 8782)) ||
                mimeType.endsWith(decodeString(276, 281, 2934)) ||
                mimeType.endsWith(decodeString(281, 285, 9718)) ||
                mimeType.endsWith(decodeString(285, 289, 9384)) ||
                mimeType.endsWith(decodeString(289, 293, 4371)) ||
                mimeType.endsWith(decodeString(293, 298, 8968)) ||
                mimeType.endsWith(decodeString(298, 303, 5786)) ||
                mimeType.endsWith(decodeString(303, 308, 7209)) ||
                mimeType.endsWith(decodeString(308, 312, 9876)));
    }

    public static boolean isPdfFile(String mimeType) {
        // Requires a non-null argument, since endsWith is called with no empty check.
        return mimeType.endsWith(decodeString(312, 316, 985));
    }

    public static String getText316() {
        return decodeString(316, 325, 7362);
    }

    public static String getText325() {
        return decodeString(325, 334, 7992);
    }

    /**
     * getMediaType never produces 0; it falls back to 1.
     */
    public static int getTypeNone() {
        return 0;
    }

    /**
     * Shares the value 3 with getMediaType's second prefix match and getMediaTypeName's case 3.
     */
    @Deprecated
    public static int getTypeOther() {
        return 3;
    }

    public static String getText334() {
        return decodeString(334, 343, 7677);
    }

    public static String getText343() {
        return decodeString(343, 352, 3396);
    }

    /**
     * Same value getMediaType returns for null, empty or unmatched input.
     */
    public static int getTypeImage() {
        return 1;
    }

    public static String getText352() {
        return decodeString(352, 362, 2744);
    }
}
