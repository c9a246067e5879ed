/*
 * Formats one value per SinkEvent into a StringBuffer, applying a minimum width, a maximum width
 * and an alignment. Subclasses supply the text through convert. format then truncates, pads or
 * copies that text, and appendPadding builds the fill from the six precomputed pad strings. The
 * defaults of -1 and Integer.MAX_VALUE mean no padding and no truncation.
 */
package unnamed;

public abstract class FormattedPatternConverter {
    private static short[] encodedChars = {4915, 7640, 7640, 3617, 3617, 3617, 3617, 2894, 2894, 2894, 2894, 2894, 2894, 2894, 2894, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 5124, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817, 3817};
    public static String[] padStrings = {decodeChars(0, 1, 4883), decodeChars(1, 3, 7672), decodeChars(3, 7, 3585), decodeChars(7, 15, 2926), decodeChars(15, 31, 5156), decodeChars(31, 63, 3785)};
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end-start];
        for (int i=0; i < end-start; i++) {
            chars[i] = (char)(encodedChars[start+i] ^ key);
        }
        return new String(chars);
    }

    // Appends i padding characters, using the precomputed runs of 1, 2, 4, 8, 16 and 32.
    public void appendPadding(StringBuffer stringBuffer, int i) {
        // For 40, this appends one 32 run, and the bit loop then adds the 8 run.
        while (i >= 32) {
            stringBuffer.append(padStrings[5]);
            i -= 32;
        }
        for (int i2 = 4; i2 >= 0; i2--) {
            // Each set bit of the remainder picks one run, so 7 uses the 4, 2 and 1 runs.
            if ((1 << i2 & i) != 0) {
                stringBuffer.append(padStrings[i2]);
            }
        }
    }

    public void format(StringBuffer stringBuffer, SinkEvent sinkEvent) {
        String convert = convert(sinkEvent);
        // A null conversion is written as minLength padding alone.
        if (convert == null) {
            int i = this.minLength;
            if (i > 0) {
                appendPadding(stringBuffer, i);
                return;
            }
            return;
        }
        int length = convert.length();
        int i2 = this.maxLength;
        if (length > i2) {
            // Keeps the rightmost maxLength characters: with maxLength 5, abcdefg becomes cdefg.
            stringBuffer.append(convert.substring(length - i2));
            return;
        }
        int i3 = this.minLength;
        if (length >= i3) {
            stringBuffer.append(convert);
        } else if (this.leftAlign) {
            stringBuffer.append(convert);
            appendPadding(stringBuffer, this.minLength - length);
        } else {
            appendPadding(stringBuffer, i3 - length);
            stringBuffer.append(convert);
        }
    }

    public abstract String convert(SinkEvent sinkEvent);

    public FormattedPatternConverter(FormatOptions formatOptions) {
        int i = -1;
        this.minLength = i;
        int i2 = Integer.MAX_VALUE;
        this.maxLength = i2;
        this.leftAlign = false;
        // The options replace the defaults set just above.
        this.minLength = formatOptions.minLength;
        this.maxLength = formatOptions.maxLength;
        this.leftAlign = formatOptions.leftAlign;
    }

    public FormattedPatternConverter() {
        int i = -1;
        this.minLength = i;
        int i2 = Integer.MAX_VALUE;
        this.maxLength = i2;
        this.leftAlign = false;
    }

    public int minLength;
    public int maxLength;
    public boolean leftAlign;
    public FormattedPatternConverter next;
}
