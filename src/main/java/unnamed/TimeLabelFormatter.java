/*
 * Picks one of five fixed axis labels for a value according to its exact offset from three stored
 * times: bkTime, luTime and dnTime.
 */
package unnamed;

public class TimeLabelFormatter implements ValueFormatter {
    private static short[] encodedChars = {6550, 6542, 6613, 2730, 2739, 2793, 8832, 8858, 8899, 19925, -30476, 24925, 1698, 1726, 1767};
    public long bkTime;
    public long dnTime;
    public long luTime;

    // XOR-decodes a slice of the encoded table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public TimeLabelFormatter(long firstBkTime, long firstLuTime, long firstDnTime) {
        this.bkTime = firstBkTime;
        this.luTime = firstLuTime;
        this.dnTime = firstDnTime;
    }

    // Picks a label by the value's offset from the three event times.
    @Override
    public String b(float value, AxisBase axis) {
        // Offsets are checked in the order -60, 0, +60, +120, and the first match wins. With
        // bkTime 1000 and luTime 940, value 940 matches bkTime-60 before it can match luTime
        // itself. The long operands are converted to float for these comparisons.
        if (value == this.bkTime - 60L || value == this.luTime - 60L || value == this.dnTime - 60L) {
            return decodeString(12, 15, 1679);
        }
        if (value == this.bkTime || value == this.luTime || value == this.dnTime) {
            return decodeString(9, 12, 4580);
        }
        if (value == this.bkTime + 60L || value == this.luTime + 60L || value == this.dnTime + 60L) {
            return decodeString(6, 9, 8875);
        }
        if (value == this.bkTime + 120L || value == this.luTime + 120L || value == this.dnTime + 120L) {
            return decodeString(3, 6, 2689);
        }
        // Any value not exactly on one of the twelve points (three times at four offsets each)
        // gets this default label.
        return decodeString(0, 3, 6589);
    }
}
