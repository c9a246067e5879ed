/*
 * Parses an XML string into TimedEntries, a timestamp plus a list of Entry2 items, or returns null
 * when the document yields no entries. parseXml requires a fixed root element and walks events
 * until that root closes. Each of three section start tags replaces the entry list, so the last
 * section found wins. One section kind also reads a flag, where anything other than 1 aborts with
 * null, and a timestamp. Each helper reader tries alternative key names in order and takes the
 * first one present. parseSafely wraps parseXml and turns parse and number errors into a logged
 * null.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlPlaylistParser {
    private static short[] encodedChars = {11228, 11262, 11250, 11258, 11245, 11262, 11173, 11218, 11248, 11243, 11254, 11248,
            11249, 11215, 11255, 11248, 11243, 11248, 2272, 2276, 2246, 2250, 2242, 2261, 2246, 2205, 2282, 2248, 2259,
            2254, 2248, 2249, 2295, 2255, 2248, 2259, 2248, 2681, 2651, 2647, 2655, 2632, 2651, 2560, 2679, 2643, 2649,
            2632, 2645, 2668, 2643, 2654, 2655, 2645, 11327, 11323, 11289, 11285, 11293, 11274, 11289, 11330, 11317,
            11281, 11291, 11274, 11287, 11310, 11281, 11292, 11293, 11287, 6150, 6180, 6184, 6176, 6199, 6180, 6271,
            6152, 6186, 6193, 6188, 6186, 6187, 6165, 6189, 6186, 6193, 6186, 6165, 6199, 6176, 6198, 6176, 6187, 6193,
            6180, 6193, 6188, 6186, 6187, 6161, 6188, 6184, 6176, 6198, 6193, 6180, 6184, 6197, 6160, 6198, 3540, 3536,
            3570, 3582, 3574, 3553, 3570, 3497, 3550, 3580, 3559, 3578, 3580, 3581, 3523, 3579, 3580, 3559, 3580, 3523,
            3553, 3574, 3552, 3574, 3581, 3559, 3570, 3559, 3578, 3580, 3581, 3527, 3578, 3582, 3574, 3552, 3559, 3570,
            3582, 3555, 3526, 3552, 10887, 10917, 10921, 10913, 10934, 10917, 11006, 10889, 10925, 10919, 10934, 10923,
            10898, 10925, 10912, 10913, 10923, 10900, 10934, 10913, 10935, 10913, 10922, 10928, 10917, 10928, 10925,
            10923, 10922, 10896, 10925, 10921, 10913, 10935, 10928, 10917, 10921, 10932, 10897, 10935, 7359, 7355, 7321,
            7317, 7325, 7306, 7321, 7362, 7349, 7313, 7323, 7306, 7319, 7342, 7313, 7324, 7325, 7319, 7336, 7306, 7325,
            7307, 7325, 7318, 7308, 7321, 7308, 7313, 7319, 7318, 7340, 7313, 7317, 7325, 7307, 7308, 7321, 7317, 7304,
            7341, 7307, 6793, 6827, 6823, 6831, 6840, 6827, 6896, 6791, 6819, 6825, 6840, 6821, 6812, 6819, 6830, 6831,
            6821, 6789, 6828, 6828, 6841, 6831, 6846, 218, 222, 252, 240, 248, 239, 252, 167, 208, 244, 254, 239, 242,
            203, 244, 249, 248, 242, 210, 251, 251, 238, 248, 233, 4259, 4225, 4250, 4231, 4225, 4224, 4286, 4230, 4225,
            4250, 4225, 4278, 4227, 4254, 4286, 4239, 4252, 4253, 4235, 4252, 8366, 8320, 8329, 8328, 8341, 8334, 8329,
            8320, 8391, 8338, 8329, 8322, 8351, 8343, 8322, 8324, 8339, 8322, 8323, 8391, 8383, 8362, 8375, 8391, 8330,
            8322, 8339, 8326, 8323, 8326, 8339, 8326, 6433, 6499, 6433, 6452, 6441, 6452, 6460, 6445, 6456, 5187, 5205,
            5207, 5131, 5237, 5204, 5186, 5202, 5187, 5208, 5185, 5189, 5208, 5214, 5215, 3349, 3385, 3384, 3362, 3383,
            3391, 3384, 3379, 3364, 3436, 3346, 3391, 3364, 3379, 3381, 3362, 3385, 3364, 3375, 144, 188, 189, 167, 178,
            186, 189, 182, 161, 2326, 2347, 2362, 2354, 8223, 8219, 8247, 8246, 8236, 8249, 8241, 8246, 8253, 8234,
            8290, 8220, 8241, 8234, 8253, 8251, 8236, 8247, 8234, 8225, 7032, 7036, 6992, 6993, 6987, 7006, 6998, 6993,
            7002, 6989, 3278, 3274, 3302, 3303, 3325, 3304, 3296, 3303, 3308, 3323, 3264, 3325, 3308, 3300, 3294, 3314,
            3304, 3313, 3321, 3315, 3258, 3305, 3261, 3323, 3316, 3315, 3321, 3261, 3301, 3312, 3309, 3261, 3312, 3320,
            3305, 3324, 3321, 3324, 3305, 3324, 9753, 9757, 9745, 9751, 9749, 9823, 9754, 9728, 9749, 9751, 2874, 2840,
            2819, 2823, 2827, 2840, 2835, 8370, 8365, 8352, 8353, 8363, 8427, 8361, 8372, 8432, 718, 748, 759, 746, 748,
            749, 723, 747, 748, 759, 748, 6528, 6643, 6606, 6623, 6615, 6377, 6295, 6330, 6305, 6326, 6320, 6311, 6332,
            6305, 6314, 8187, 8076, 8104, 8108, 8100, 9068, 8965, 9011, 9019, 9015, 9016, 8994, 9023, 9013, 3375, 3417,
            3440, 3451, 3442, 3425, 3453, 77, 39, 22, 19, 19, 30, 25, 16, 6125, 6095, 6100, 6089, 6095, 6094, 6128,
            6088, 6095, 6100, 6095, 6136, 6093, 6096, 6128, 6081, 6098, 6099, 6085, 6098};

    public static String rootTag = decode(542, 562, 6048);
    /**
     * Four alternative names for the flag. readFlag uses the first one for which
     * XmlHelper.readText returns text.
     */
    public static final String[] flagKeys = new String[]{decode(0, 18, 11167), decode(18, 37, 2215),
            decode(37, 54, 2618), decode(54, 72, 11384)};
    /**
     * Alternative names for the value that readTimestamp returns, tried in this order.
     */
    public static final String[] durationKeys = new String[]{decode(72, 113, 6213), decode(113, 155, 3475),
            decode(155, 195, 10948), decode(195, 236, 7416)};
    /**
     * Alternative names that readEntries tries for the number it places in the second entry.
     */
    public static final String[] timestampKeys = new String[]{decode(236, 259, 6858), decode(259, 283, 157)};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char) (key ^ encodedChars[start + i]);
        return new String(chars);
    }

    public static @Nullable TimedEntries parseSafely(String xml) throws IOException {
        try {
            return parseXml(xml);
        } catch (XmlPullParserException | ParserException | NumberFormatException exception) {
            Log2.w(decode(283, 303, 4334), decode(303, 335, 8423));
            return null;
        }
    }

    public static @Nullable TimedEntries parseXml(String xml) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        xmlPullParser.setInput(new StringReader(xml));
        // Moves from the document start to the first event, which must be the root start tag.
        xmlPullParser.next();
        String rootName = decode(335, 344, 6489);
        if (!XmlHelper.isStartTag(xmlPullParser, rootName))
            throw ParserException.createMalformed(decode(435, 461, 3229), null);
        // Long.MIN_VALUE + 1, the same value readTimestamp returns when nothing usable is found.
        // It therefore marks an absent timestamp, and only the flag section replaces it.
        long timestamp = -9223372036854775807L;
        List entries = FrozenList.of();
        // The do-while advances before each check, so the root start tag is never matched again.
        // Events that match no section are skipped.
        do {
            xmlPullParser.next();
            if (XmlHelper.isStartTag(xmlPullParser, decode(344, 359, 5169))) {
                // A flag that is missing or not 1 ends parsing with null, even if other sections
                // would have produced entries.
                if (!readFlag(xmlPullParser))
                    return null;
                timestamp = readTimestamp(xmlPullParser);
                entries = readEntries(xmlPullParser);
            } else if (XmlHelper.isStartTag(xmlPullParser, decode(359, 378, 3414))) {
                entries = readList(xmlPullParser, decode(378, 387, 211), decode(387, 391, 2399));
            } else if (XmlHelper.isStartTag(xmlPullParser, decode(391, 411, 8280))) {
                entries = readList(xmlPullParser, decode(411, 421, 6975), decode(421, 435, 3209));
            }
        } while (!XmlHelper.isEndTag(xmlPullParser, rootName));
        // An empty list gives null rather than an empty TimedEntries. Examples are a flag section
        // with no matching key, or a list in which one item lacked a required value.
        if (entries.isEmpty())
            return null;
        return new TimedEntries(timestamp, entries);
    }

    public static FrozenList<TimedEntries.Entry2> readEntries(XmlPullParser parser) {
        String[] keys = timestampKeys;
        int count = keys.length;
        for (int i = 0; i < count; i++) {
            // The first key whose text is non-null decides, and later keys are not read.
            String str = XmlHelper.readText(parser, keys[i]);
            if (str != null) {
                long parsed = Long.parseLong(str);
                // Returns two fixed entries. The first carries the numbers 0 and 0; the second
                // carries the parsed value as its first number, so text 1500 gives a second entry
                // of (…, 1500, 0).
                return FrozenList.of(new TimedEntries.Entry2(decode(461, 471, 9840), decode(471, 478, 2922), 0L, 0L), new TimedEntries.Entry2(decode(478, 487, 8388), decode(487, 498, 643), parsed, 0L));
            }
        }
        return FrozenList.of();
    }

    public static boolean readFlag(XmlPullParser parser) {
        String[] keys = flagKeys;
        int count = keys.length;
        for (int i = 0; i < count; i++) {
            String str = XmlHelper.readText(parser, keys[i]);
            if (str != null) {
                // Only the exact integer 1 counts as true, so 0 or 2 gives false. Non-numeric text
                // throws NumberFormatException.
                return Integer.parseInt(str) == 1;
            }
        }
        return false;
    }

    public static long readTimestamp(XmlPullParser parser) {
        String[] keys = durationKeys;
        int count = keys.length;
        for (int i = 0; i < count; i++) {
            String str = XmlHelper.readText(parser, keys[i]);
            if (str != null) {
                long parsed = Long.parseLong(str);
                // -1 maps to the same marker as a missing value: text -1 gives Long.MIN_VALUE + 1,
                // while 300 gives 300.
                if (parsed != -1L)
                    return parsed;
                return -9223372036854775807L;
            }
        }
        return -9223372036854775807L;
    }

    public static FrozenList<TimedEntries.Entry2> readList(XmlPullParser parser, String tagPrefix, String attributePrefix) throws XmlPullParserException, IOException {
        FrozenList.Builder<TimedEntries.Entry2> builder = FrozenList.builder();
        // Item and closing tag names are the prefix plus fixed suffixes. String.valueOf turns a
        // null prefix into the text "null" instead of throwing.
        String itemTag = String.valueOf(tagPrefix).concat(decode(498, 503, 6586));
        String endTag = String.valueOf(tagPrefix).concat(decode(503, 513, 6355));
        // Reads until the closing tag, collecting items in document order and ignoring other
        // events.
        do {
            parser.next();
            if (XmlHelper.isStartTag(parser, itemTag)) {
                String firstKey = String.valueOf(attributePrefix).concat(decode(513, 518, 8129));
                String secondKey = String.valueOf(attributePrefix).concat(decode(518, 527, 9046));
                String firstNumberKey = String.valueOf(attributePrefix).concat(decode(527, 534, 3349));
                String secondNumberKey = String.valueOf(attributePrefix).concat(decode(534, 542, 119));
                String first = XmlHelper.readText(parser, firstKey);
                String second = XmlHelper.readText(parser, secondKey);
                String firstNumber = XmlHelper.readText(parser, firstNumberKey);
                String secondNumber = XmlHelper.readText(parser, secondNumberKey);
                // One item missing either text value discards the whole list, including items
                // already added.
                if (first == null || second == null) {
                    return FrozenList.of();
                }
                long l1, l2;
                // Missing numbers default to 0. For example, an item with both text values and
                // only the first number 7 becomes Entry2(first, second, 7, 0).
                if (firstNumber != null) {
                    l1 = Long.parseLong(firstNumber);
                } else {
                    l1 = 0L;
                }
                if (secondNumber != null) {
                    l2 = Long.parseLong(secondNumber);
                } else {
                    l2 = 0L;
                }
                builder.add(new TimedEntries.Entry2(first, second, l1, l2));
            }
        } while (!XmlHelper.isEndTag(parser, endTag));
        return builder.build();
    }
}
