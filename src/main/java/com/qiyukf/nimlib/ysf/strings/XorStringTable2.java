/*
 * Same design as the other table: thirteen public NimStrings fields decoded in the constructor
 * from back-to-back slices of a static short table, covering indices 0 to 144 with a separate XOR
 * key for each slice.
 */
package com.qiyukf.nimlib.ysf.strings;

import com.qiyukf.nimlib.sdk.NimStrings;

public final class XorStringTable2 extends NimStrings {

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
     * The slices are short, 8 to 13 entries each, and together they span indices 0 to 144.
     */
    private static short[] encodedChars = new short[] {7306, 7326, 7307, 7371, 21474, -25408, 25284, 21013, 31654, 31007, 28967, 31936, 4811, 4831, 4810, 4765, 30183, 30558, 32614, 29313, 4055, 4035, 4054, 3969, 31118, 16500, 16882, 26479, 22756, 32181, 25210, 28573, 2951, 2963, 2950, 3025, 32222, 17444, 17826, 25407, -32452, -25519, 26154, 27597, 3364, 3376, 3365, 3442, 31613, 17031, 17153, 26012, -31593, -27334, 24713, 28014, 4809, 4829, 4808, 4767, 25744, 23914, 23788, 31345, 30571, 23578, 32612, 29315, 8191, 8171, 8190, 8105, 19932, 20849, 20828, 20954, 20433, 18666, 27612, 20631, 24756, 5414, 5426, 5415, 5488, 5433, 5411, -31463, 25318, 30859, 30060, 3828, 3808, 3829, 3746, 3819, 3825, -26334, -30905, -26902, -24885, -31584, 10034, 10022, 10035, 10084, 10029, 10039, 17607, -18811, 19103, 18296, 4383, 4363, 4382, 4425, 4352, 4378, -28464, 19104, 28307, 31922, 29013, 7196, 7176, 7197, 7242, 7171, 7193, 27928, 28908, -31658, 25859, -27061, 19806, 18304, 23898, 30476, 16394, 23610, 31399, 30602, 32690, 29269};

    public XorStringTable2() {
        // For example, part1 decodes 12 entries, indices 0 to 11, with key 7343. part2 then takes
        // only 8 entries, from 12 to 19.
        this.part1 = decode(0, 12, 7343);
        this.part2 = decode(12, 20, 4846);
        this.part3 = decode(20, 32, 4082);
        this.part4 = decode(32, 44, 2978);
        this.part5 = decode(44, 56, 3329);
        this.part6 = decode(56, 68, 4844);
        this.part7 = decode(68, 81, 8154);
        this.part8 = decode(81, 91, 5379);
        this.part9 = decode(91, 102, 3793);
        this.part10 = decode(102, 112, 10007);
        this.part11 = decode(112, 123, 4410);
        this.part12 = decode(123, 136, 7225);
        this.part13 = decode(136, 144, 4666);
    }

    // XORs encodedChars[start, end) with key to build the string
    private static String decode(int start, int end, int key) {
        // Allocates end minus start characters. The bounds must lie inside the table and start
        // must not exceed end.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            // Each short is XORed with the key and narrowed to a char, keeping its low 16 bits.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
