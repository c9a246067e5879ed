/*
 * Builds, once at class load, a fixed table of up to fifty numbered entries, each pairing an
 * integer index with a text label. The static initializer decodes each label from the shared short
 * array through decodeString. It stores each entry at the array slot equal to its own index, so
 * values[n].index equals n for every filled slot. Every entry reports itself as enabled and
 * visible, and equals and hashCode rest on the index alone, never on the label.
 */
package unnamed;

public final class CodeEntry implements Identifiable, Describable2 {

    /**
     * Identifier returned by getId and the only input to equals and hashCode. It is public and
     * mutable, so changing it on an entry already held in a hash-based collection leaves that
     * entry filed under its old hash.
     */
    public int index;
    public String label;
    /**
     * Packed character data for every label. Each label occupies one contiguous slice, and the
     * slices used by the initializer abut one another from offset 0 up to 472.
     */
    private static short[] encodedStrings = {427, 7461, 7483, 7461, 7461, 3672, 3671, 3672, 3672, 3659, 913, 926, 913, 913, 898, 924, 898, 898, 450, 462, 457, 454, 457, 457, 474, 437, 451, 465, 450, 462, 457, 454, 457, 457, 474, 451, 1095, 1099, 1100, 1091, 1100, 1100, 1119, 1072, 1094, 1108, 1076, 1085, 1034, 1035, 1074, 1095, 1099, 1100, 1091, 1100, 1100, 1119, 1094, 3043, 3055, 3048, 3047, 3048, 3048, 3067, 3045, 3067, 3067, 2964, 3042, 3056, 2960, 2969, 2990, 2991, 2966, 3043, 3055, 3048, 3047, 3048, 3048, 3067, 3045, 3067, 3067, 3042, 5580, 5593, 11796, 11786, 11796, 11796, 11777, 11461, 11483, 11461, 11461, 11440, 11486, 11461, 11461, 10763, 10760, 10775, 10759, 10775, 135, 132, 155, 155, 139, 155, 155, 4794, 4794, 4849, 4787, 4787, 4849, 4775, 4775, 4775, 4775, 1264, 1209, 1273, 1273, 1273, 1209, 1261, 1261, 1240, 1169, 1233, 1233, 1233, 4551, 4551, 4551, 4487, 4563, 4563, 353, 307, 356, 356, 297, 328, 324, 294, 345, 324, 576, 530, 581, 581, 530, 603, 603, 520, 617, 613, 519, 632, 613, 11190, 11236, 11187, 11187, 2444, 2526, 2441, 2441, 2526, 2455, 2455, 433, 499, 440, 499, 421, 421, 508, 436, 486, 433, 433, 3648, 3659, 3652, 3659, 3659, 3672, 3639, 3649, 3667, 3648, 3659, 3652, 3659, 3659, 3672, 3649, 10801, 10810, 10805, 10810, 10810, 10793, 10822, 10800, 10786, 10818, 10827, 10876, 10877, 10820, 10801, 10810, 10805, 10810, 10810, 10793, 10800, 2959, 2948, 2955, 2948, 2948, 2967, 2953, 2967, 2967, 3064, 2958, 2972, 2959, 2948, 2955, 2948, 2948, 2967, 2953, 2967, 2967, 2958, 2674, 2681, 2678, 2681, 2681, 2666, 2676, 2666, 2666, 2565, 2675, 2657, 2561, 2568, 2623, 2622, 2567, 2674, 2681, 2678, 2681, 2681, 2666, 2676, 2666, 2666, 2675, 12197, 12242, 12240, 12249, 12246, 12249, 12249, 12234, 12197, 12243, 12225, 12197, 12242, 12240, 12242, 12249, 12246, 12249, 12249, 12234, 12243, 12225, 12197, 12242, 12240, 12248, 12247, 12248, 12197, 12243, 12225, 12242, 12218, 12197, 12243, 3872, 3927, 3931, 3925, 3932, 3923, 3932, 3932, 3919, 3872, 3926, 3908, 3872, 3927, 3931, 3925, 3927, 3932, 3923, 3932, 3932, 3919, 3926, 3908, 3872, 3927, 3931, 3925, 3933, 3922, 3933, 3872, 3926, 3908, 3927, 3903, 3872, 3926, 3995, 4076, 4078, 4068, 4071, 4072, 4071, 4071, 4084, 4074, 4084, 4084, 3995, 4077, 4095, 3995, 4076, 4078, 4068, 4076, 4071, 4072, 4071, 4071, 4084, 4074, 4084, 4084, 4077, 4095, 3995, 4076, 4078, 4068, 4070, 4073, 4070, 4091, 4091, 3995, 4077, 4095, 4076, 3972, 3995, 4077, 2208, 2263, 2267, 2261, 2271, 2268, 2259, 2268, 2268, 2255, 2257, 2255, 2255, 2208, 2262, 2244, 2208, 2263, 2267, 2261, 2271, 2263, 2268, 2259, 2268, 2268, 2255, 2257, 2255, 2255, 2262, 2244, 2208, 2263, 2267, 2261, 2271, 2269, 2258, 2269, 2240, 2240, 2208, 2262, 2244, 2263, 2239, 2208, 2262, 10985, 10985, 10942, 10999, 10999, 12059, 12072, 12061, 12077, 12077, 12154, 12083, 12083, 2062, 2062, 2137, 2064, 2064, 2125, 2131, 1258, 1258, 1273, 1255, 1273, 1164, 1250, 1273, 2706};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int key) {
        // Output length equals the slice width, so start must not exceed end. Equal bounds yield
        // an empty string, and an end past the array throws ArrayIndexOutOfBoundsException.
        char[] result = new char[end-start];
        for(int i=0; i<end-start; ++i) {
            // Each short is XORed with the key and narrowed to a 16-bit char, so a single key
            // unmasks the whole slice.
            result[i] = (char)(encodedStrings[start+i] ^ key);
        }
        return new String(result);
    }

    /**
     * Lookup table indexed by entry id. Slots 23 through 36 are never assigned here and stay null,
     * so a caller indexing by an arbitrary id must handle null.
     */
    public static CodeEntry[] values = new CodeEntry[50];


    static {
        // Slot 0 gets an empty label directly instead of a decoded one.
        values[0] = new CodeEntry("", 0);
        values[1] = new CodeEntry(decodeString(0, 1, 411), 1);
        values[2] = new CodeEntry(decodeString(1, 5, 7445), 2);
        values[3] = new CodeEntry(decodeString(5, 10, 3707), 3);
        values[4] = new CodeEntry(decodeString(10, 18, 946), 4);
        values[5] = new CodeEntry(decodeString(18, 36, 490), 5);

        // Decoded once and passed to two entries, so entries 6 and 7 hold the same String instance
        // and differ only by index. equals still treats them as distinct.
        String sharedLabel = decodeString(36, 59, 1135);
        values[6] = new CodeEntry(sharedLabel, 6);
        values[7] = new CodeEntry(sharedLabel, 7);
        values[8] = new CodeEntry(decodeString(59, 88, 3019), 8);
        values[9] = new CodeEntry(decodeString(88, 90, 5628), 9);
        values[10] = new CodeEntry(decodeString(90, 95, 11812), 10);
        values[11] = new CodeEntry(decodeString(95, 103, 11509), 11);
        values[12] = new CodeEntry(decodeString(103, 108, 10792), 12);
        values[13] = new CodeEntry(decodeString(108, 115, 164), 13);
        values[14] = new CodeEntry(decodeString(115, 125, 4830), 14);
        values[15] = new CodeEntry(decodeString(125, 133, 1172), 15);

        values[16] = new CodeEntry(decodeString(133, 138, 1212), 16);
        values[17] = new CodeEntry(decodeString(138, 144, 4522), 17);
        values[18] = new CodeEntry(decodeString(144, 154, 265), 18);
        values[19] = new CodeEntry(decodeString(154, 167, 552), 19);
        values[20] = new CodeEntry(decodeString(167, 171, 11230), 20);
        values[21] = new CodeEntry(decodeString(171, 178, 2532), 21);
        values[22] = new CodeEntry(decodeString(178, 189, 476), 22);

        // Numbering resumes at 37 after the unassigned range 23 to 36.
        values[37] = new CodeEntry(decodeString(189, 205, 3688), 37);
        values[38] = new CodeEntry(decodeString(205, 226, 10777), 38);
        values[39] = new CodeEntry(decodeString(226, 248, 2983), 39);
        values[40] = new CodeEntry(decodeString(248, 275, 2650), 40);
        values[41] = new CodeEntry(decodeString(275, 310, 12282), 41);
        values[42] = new CodeEntry(decodeString(310, 348, 3967), 42);
        values[43] = new CodeEntry(decodeString(348, 394, 4036), 43);
        values[44] = new CodeEntry(decodeString(394, 443, 2303), 44);
        values[45] = new CodeEntry(decodeString(443, 448, 10884), 45);
        values[46] = new CodeEntry(decodeString(448, 456, 12096), 46);

        values[47] = new CodeEntry(decodeString(456, 463, 2147), 47);
        values[48] = new CodeEntry(decodeString(463, 471, 1225), 48);
        values[49] = new CodeEntry(decodeString(471, 472, 2770), 49);
    }


    public CodeEntry(String label, int index) {
        this.index = index;
        this.label = label;
    }


    @Override
    public boolean isEnabled() {
        return true;
    }


    @Override
    public int getId() {
        return index;
    }


    @Override
    public String getLabel() {
        return label;
    }


    @Override
    public void setCapacity(int index) {
    }


    @Override
    public boolean equals(Object obj) {

        // The reference check short-circuits, and the instanceof test that follows also returns
        // false for null.
        if (obj == this) {

            return true;

        } else if (!(obj instanceof CodeEntry)) {

            return false;

        }

        CodeEntry that = (CodeEntry) obj;

        // Labels are not compared, so two entries with the same index are equal even when their
        // labels differ.
        if (index != that.index) {

            return false;

        }

        return true;

    }


    @Override
    public int hashCode() {
        // Returning the index keeps hashCode consistent with equals, which compares nothing else.
        return index;
    }


    @Override
    public boolean isVisible() {
        return true;
    }


}
