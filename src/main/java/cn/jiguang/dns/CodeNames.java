/*
 * Builds a CodeTable with four numbered entries once, at class load, and fills two four-element
 * string arrays, all from slices of the XOR-coded array. getText then looks up a code in that
 * table.
 */
package cn.jiguang.dns;

public final class CodeNames {

    // must be initialized before the static block below uses it
    private static short[] encoded = {11225, 11249, 11239, 11239, 11253, 11251, 11249, 11188, 11207, 11249, 11255, 11232, 11261,
            11259, 11258, 11319, 11298, 10391, 10392, 5183, 5163, 5570, 5575,
            6597, 6593, 6609, 6599, 6592, 6621, 6619, 6618, 6599,
            5393, 5406, 5379, 5383, 5397, 5378, 5379,
            6493, 6473, 6472, 6484, 6483, 6478, 6485, 6472, 6469, 6460, 6478, 6489, 6495, 6483, 6478, 6488, 6479,
            7657, 7660, 7660, 7649, 7676, 7649, 7655, 7654, 7657, 7652, 7560, 7674, 7661, 7659, 7655, 7674, 7660, 7675,
            3601, 3588, 3589, 3598, 11269, 11271, 11280, 11271, 11280, 11268, 11264, 11292, 11270, 11292, 11265, 11280, 11270,
            5508, 5505, 5525, 5520, 5509, 5524, 5617, 5507, 5524, 5522, 5534, 5507, 5525, 5506,};

    /**
     * Assigned only in the static block, so every getText call depends on that block having run.
     */
    private static CodeTable table;
    private static String[] names = new String[4];
    private static String[] texts = new String[4];

    static {
        // Each decode call reads a fixed slice of encoded, so changing the array's length or order
        // shifts every later range.
        table = new CodeTable(decode(0, 15, 11156), 3);
        table.setMaximum(3);
        table.setNumericAllowed(true);
        table.add(0, decode(15, 17, 11334));
        table.add(1, decode(17, 19, 10486));
        table.add(2, decode(19, 21, 5214));
        table.add(3, decode(21, 23, 5539));
        names[0] = decode(23, 32, 6548);
        names[1] = decode(32, 39, 5456);
        names[2] = decode(39, 56, 6428);
        names[3] = decode(56, 74, 7592);
        texts[0] = decode(74, 78, 3659);
        texts[1] = decode(78, 91, 11349);
        texts[2] = decode(91, 105, 5585);
        // The last text reuses the last name instead of a slice of its own.
        texts[3] = names[3];
    }

    /**
     * Delegates to the table filled in the static block.
     */
    public static String getText(int code) {

        return table.getText(code);
    }

    /**
     * XORs each element of encoded in [start, end) with key to produce one character.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }


}
