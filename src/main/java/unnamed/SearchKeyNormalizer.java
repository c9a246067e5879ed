/*
 * Turns a text key into a six-character code. encode lowercases the input, passes it through an
 * ordered chain of regular-expression replacements, deletes what matches two final patterns, and
 * then pads or truncates the result to six characters. Each call decodes every pattern,
 * replacement and the padding text again from the shared ENCODED table, using a separate key for
 * each slice. Null or empty input skips the chain and returns the padding text itself.
 */
package unnamed;

import java.util.Locale;

public class SearchKeyNormalizer extends TextKeyEncoder {
    // Decodes a slice of ENCODED by XOR-ing each element with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Runs the input through a fixed sequence of regex replacements, then pads
     * the result with the fallback string and cuts it to six characters.
     */
    @Override
    public String encode(String sidlookup) {
        // This is the six-character padding decoded from the first six table entries. It is the
        // whole result for empty input and the tail appended before truncation.
        String fallback = decode(0, 6, 3999);
        if (sidlookup == null || sidlookup.length() == 0) {
            return fallback;
        }
        // Locale.ENGLISH keeps lowercasing independent of the default locale. replaceAll treats
        // each decoded pattern as a regular expression, and it treats dollar signs and backslashes
        // in each replacement as group syntax. Matches of this first pattern are deleted outright.
        String str = sidlookup.toLowerCase(Locale.ENGLISH).replaceAll(decode(6, 12, 594), "");
        // Order matters throughout, because each rule works on the previous rule's output. Moving
        // a rule can change what later patterns match.
        str = str.replaceAll(decode(12, 18, 8007), decode(18, 23, 7668));
        str = str.replaceAll(decode(23, 29, 193), decode(29, 34, 944));
        str = str.replaceAll(decode(34, 40, 3548), decode(40, 45, 8960));
        str = str.replaceAll(decode(45, 52, 255), decode(52, 58, 9540));
        str = str.replaceAll(decode(58, 61, 4576), decode(61, 63, 602));

        str = str.replaceAll(decode(63, 66, 2013), decode(66, 68, 4288));
        str = str.replaceAll(decode(68, 70, 1245), decode(70, 72, 7825));

        str = str.replaceAll(decode(72, 74, 7280), decode(74, 76, 2286));
        str = str.replaceAll(decode(76, 78, 2784), decode(78, 80, 6754));
        str = str.replaceAll(decode(80, 82, 399), decode(82, 84, 2895));
        str = str.replaceAll(decode(84, 87, 664), decode(87, 90, 646));

        // Three rules here share the replacement slice 91–92, and a later rule reuses it as well.
        // All of them map different matches to the same text.
        str = str.replaceAll(decode(90, 91, 3779), decode(91, 92, 329));
        str = str.replaceAll(decode(92, 93, 6889), decode(91, 92, 329));
        str = str.replaceAll(decode(93, 94, 3476), decode(91, 92, 329));
        str = str.replaceAll(decode(94, 95, 968), decode(95, 96, 4973));
        str = str.replaceAll(decode(96, 98, 2352), decode(98, 100, 8160));

        str = str.replaceAll(decode(100, 103, 1727), decode(103, 106, 2312));
        str = str.replaceAll(decode(106, 109, 1728), decode(109, 112, 7117));

        str = str.replaceAll(decode(112, 113, 1833), decode(113, 114, 3943));
        str = str.replaceAll(decode(114, 116, 34), decode(116, 118, 7583));

        str = str.replaceAll(decode(118, 119, 6070), decode(119, 120, 6750));
        str = str.replaceAll(decode(120, 122, 1413), decode(122, 124, 484));
        str = str.replaceAll(decode(124, 125, 2423), decode(125, 126, 8001));
        // Slice 142–143, which the next rule inserts, is deleted wherever it appears just before
        // padding.
        str = str.replaceAll(decode(126, 134, 1330), decode(134, 135, 5599));
        str = str.replaceAll(decode(135, 142, 9147), decode(142, 143, 7986));

        str = str.replaceAll(decode(143, 147, 21), decode(147, 151, 7421));
        str = str.replaceAll(decode(151, 153, 1584), decode(153, 155, 3308));
        str = str.replaceAll(decode(155, 156, 5874), decode(91, 92, 329));
        str = str.replaceAll(decode(156, 158, 997), decode(158, 159, 9025));
        str = str.replaceAll(decode(159, 161, 1681), decode(161, 162, 7143));

        str = str.replaceAll(decode(162, 164, 2680), decode(164, 165, 8003));
        str = str.replaceAll(decode(165, 167, 5151), decode(167, 168, 6126));
        str = str.replaceAll(decode(168, 170, 2371), decode(170, 171, 5353));
        str = str.replaceAll(decode(171, 173, 8872), decode(173, 174, 8429));
        str = str.replaceAll(decode(174, 176, 6258), decode(176, 177, 2142));
        str = str.replaceAll(decode(177, 179, 1237), decode(179, 181, 2493));
        str = str.replaceAll(decode(181, 183, 8605), decode(183, 185, 8027));
        str = str.replaceAll(decode(185, 188, 1686), decode(188, 191, 9310));
        str = str.replaceAll(decode(191, 194, 6197), decode(194, 197, 2533));

        // Slice 198–199 is the replacement for several rules in this group and the next, and it is
        // deleted outright near the end. These rules therefore remove their matches, but only
        // after the rules in between have seen the inserted text.
        str = str.replaceAll(decode(197, 198, 2887), decode(198, 199, 5620));
        str = str.replaceAll(decode(199, 201, 8133), decode(134, 135, 5599));
        str = str.replaceAll(decode(201, 202, 4973), decode(198, 199, 5620));
        str = str.replaceAll(decode(202, 204, 1560), decode(204, 206, 4290));
        str = str.replaceAll(decode(206, 208, 2763), decode(208, 210, 4655));

        str = str.replaceAll(decode(210, 211, 4427), decode(198, 199, 5620));
        str = str.replaceAll(decode(211, 213, 3940), decode(213, 215, 4690));
        str = str.replaceAll(decode(215, 217, 247), decode(217, 219, 2709));
        str = str.replaceAll(decode(219, 220, 4694), decode(198, 199, 5620));
        // Slice 221–222 inserted here is rewritten to slice 198–199 afterwards and then deleted
        // along with it.
        str = str.replaceAll(decode(220, 221, 1410), decode(221, 222, 2246));
        str = str.replaceAll(decode(222, 224, 2497), decode(224, 226, 3782));

        str = str.replaceAll(decode(221, 222, 2246), decode(198, 199, 5620));
        // Deletes every match of slice 198–199, including the text that earlier rules inserted
        // with it.
        str = str.replaceAll(decode(198, 199, 5620), "");

        str = str.replaceAll(decode(142, 143, 7986), "");
        // Appending the padding guarantees at least six characters, so substring cannot throw. A
        // chain result of "ab" becomes "ab" plus the first four padding characters, and anything
        // longer is cut to its first six.
        return (str + fallback).substring(0, 6);
    }

    private static short[] ENCODED = {
            4014, 4014, 4014, 4014, 4014, 4014,
            521, 524, 563, 639, 552, 527,
            7961, 7972, 7976, 7986, 7968, 7983,
            7575, 7579, 7553, 7622, 7570, 159,
            179, 174, 180, 166, 169, 962,
            991, 965, 898, 982, 3458, 3496,
            3507, 3497, 3515, 3508, 9076, 9071,
            9077, 9010, 9062, 161, 154, 145,
            144, 138, 152, 151, 9505, 9514,
            9515, 9521, 9590, 9506, 4542, 4487,
            4494, 616, 564, 1968, 1983, 2041,
            4269, 4338, 1214, 1196, 7843, 7904,
            7187, 7193, 2205, 2183, 2691, 2693,
            6673, 6663, 492, 502, 2876, 2870,
            748, 763, 752, 692, 741, 750,
            3744, 290, 6808, 3564, 958, 4875,
            2388, 2391, 8146, 8071, 1739, 1750,
            1744, 2427, 2401, 2407, 1716, 1705,
            1697, 7102, 7076, 7084, 1869, 3859,
            82, 74, 7673, 7671, 6100, 6702,
            1526, 1517, 407, 470, 2317, 7986,
            1388, 1385, 1363, 1367, 1371, 1373,
            1351, 1391, 5534, 9184, 9178, 9182,
            9170, 9172, 9166, 9190, 7937, 38,
            114, 125, 38, 7374, 7318, 7317,
            7374, 1623, 1624, 3294, 3294, 5781,
            918, 974, 8978, 1765, 1722, 7091,
            2568, 2643, 7955, 5236, 5172, 6053,
            2341, 2408, 5295, 8901, 8835, 8352, 6172, 6233, 2064, 1186, 1254, 2538, 2446, 8682, 8676,
            7948, 7970, 1761, 1790, 1701, 9225, 9270, 9325, 6210, 6237, 6220, 2482, 2445, 2460, 2864,
            5574, 8091, 8109, 4869, 1642, 1579, 4240, 4337, 2745, 2738, 4733, 4694, 4409, 3848, 3927,
            4638, 4705, 155, 142, 2777, 2796, 4666, 1512, 2239, 2488, 2546, 3743, 3829, 6644,
            6644, 6644, 6644, 6644, 6644
    };

    /**
     * Decoded once at class initialization from the last six table entries; ENCODED is declared
     * earlier, so it is already set when this runs.
     */
    public static String prefix = decode(226, 232, 6597);
}
