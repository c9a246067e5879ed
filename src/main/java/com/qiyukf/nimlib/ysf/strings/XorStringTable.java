/*
 * Extends NimStrings with thirteen public string fields, which the constructor fills by
 * XOR-decoding consecutive slices of one static short table, each slice with its own key. The
 * slices follow one another from index 0 and the last ends at 345, so the table must hold at least
 * 345 entries. Slice boundaries and table contents must be changed together. The field values
 * exist only after an instance is constructed.
 */
package com.qiyukf.nimlib.ysf.strings;

import com.qiyukf.nimlib.sdk.NimStrings;

public final class XorStringTable extends NimStrings {

    public String part1;
    public String part10;
    public String part11;
    public String part12;
    public String part13;
    public String part2;
    public String part3;
    public String part4;
    public String part5;
    public String part6;
    public String part7;
    public String part8;
    public String part9;

    /**
     * Each run of entries between two boundaries used in the constructor is encoded with a single
     * key. Entries outside a run's bounds do not affect that field.
     */
    private static short[] encodedChars = new short[]{9839, 9851, 9838, 9774, 9834, 9769, 9765, 9764, 9790, 9771, 9769, 9790, 9785, 9834, 9762, 9771, 9788, 9775, 9834, 9764, 9775, 9789, 9834, 9767, 9775, 9785, 9785, 9771, 9773, 9775, 9785, 565, 545, 564, 611, 560, 632, 625, 611, 560, 638, 629, 615, 560, 637, 629, 611, 611, 625, 631, 629, 611, 6653, 6633, 6652, 6571, 6648, 6571, 6589, 6582, 6572, 6648, 6585, 6582, 6648, 6577, 6581, 6585, 6591, 6589, 6648, 6581, 6589, 6571, 6571, 6585, 6591, 6589, 6283, 6378, 6332, 6309, 6307, 6313, 6319, 6378, 6311, 6319, 6329, 6329, 6315, 6317, 6319, 6378, 6333, 6315, 6329, 6378, 6329, 6319, 6308, 6334, 6378, 6316, 6328, 6309, 6311, 6378, 6383, 6395, 6382, 6329, 4394, 4414, 4395, 4476, 4399, 4476, 4458, 4449, 4475, 4399, 4462, 4399, 4473, 4454, 4459, 4458, 4448, 4399, 4450, 4458, 4476, 4476, 4462, 4456, 4458, 1129, 1149, 1128, 1087, 1132, 1087, 1065, 1058, 1080, 1132, 1069, 1132, 1066, 1061, 1056, 1065, 1132, 1057, 1065, 1087, 1087, 1069, 1067, 1065, 5681, 5669, 5680, 5735, 5684, 5735, 5756, 5749, 5734, 5745, 5744, 5684, 5749, 5684, 5752, 5755, 5751, 5749, 5728, 5757, 5755, 5754, 4685, 4697, 4684, 4635, 4690, 4680, 4614, 4615, 4636, 4609, 4622, 4609, 4619, 4617, 4636, 4609, 4615, 4614, 4680, 4613, 4621, 4635, 4635, 4617, 4623, 4621, 1812, 1792, 1813, 1858, 1803, 1809, 1904, 1860, 1877, 1880, 1886, 1809, 1872, 1887, 1877, 1809, 1895, 1880, 1877, 1876, 1886, 1809, 1906, 1872, 1885, 1885, 1377, 1397, 1376, 1335, 1406, 1380, 1334, 1313, 1321, 1325, 1322, 1312, 1313, 1334, 1380, 1321, 1313, 1335, 1335, 1317, 1315, 1313, 3311, 3323, 3310, 3257, 3312, 3306, 3241, 3263, 3257, 3262, 3237, 3239, 3306, 3239, 3247, 3257, 3257, 3243, 3245, 3247, 8674, 8694, 8675, 8628, 8701, 8679, 8595, 8623, 8610, 8679, 8612, 8616, 8617, 8627, 8610, 8617, 8627, 8679, 8612, 8614, 8617, 8617, 8616, 8627, 8679, 8613, 8610, 8679, 8611, 8622, 8628, 8631, 8619, 8614, 8638, 8610, 8611, 4425, 4479, 4453, 4400, 4472, 4465, 4454, 4469, 4400, 4450, 4469, 4467, 4469, 4473, 4454, 4469, 4468, 4400, 4465, 4400, 4478, 4469, 4455, 4400, 4477, 4469, 4451, 4451, 4465, 4471, 4469};

    public XorStringTable() {
        // For example, part1 takes the 31 entries at indices 0 to 30, each XORed with 9802. part2
        // starts exactly where part1 ends, at index 31.
        this.part1 = decode(0, 31, 9802);
        this.part2 = decode(31, 52, 528);
        this.part3 = decode(52, 78, 6616);
        this.part4 = decode(78, 112, 6346);
        this.part5 = decode(112, 137, 4367);
        this.part6 = decode(137, 161, 1100);
        this.part7 = decode(161, 183, 5652);
        this.part8 = decode(183, 209, 4712);
        this.part9 = decode(209, 235, 1841);
        this.part10 = decode(235, 257, 1348);
        this.part11 = decode(257, 277, 3274);
        this.part12 = decode(277, 314, 8647);
        this.part13 = decode(314, 345, 4368);
    }

    // XORs encodedChars[start, end) with key to build the string
    private static String decode(int start, int end, int key) {
        // The length is end minus start. A start greater than end, or an end past the table,
        // throws.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            // XORing the sign-extended short with the key and casting to char keeps the low 16
            // bits, which gives one UTF-16 unit per entry.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
