/*
 * Converts a LevelHolder to the line number of the first element in its stack trace as a string. A
 * decoded one-char string is returned instead when there is no stack trace.
 */
package unnamed;

public class LineNumberFormatter extends AbstractBindingAdapter {
    private static short[] ENCODED_STRINGS = new short[]{(short) 338};

    private static String decode(int offset, int length, int key) {
        char[] chars = new char[(length - offset)];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (ENCODED_STRINGS[offset + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String convert(LevelHolder levelHolder) {
        StackTraceElement[] elements = levelHolder.getStackTrace();
        // A null array and an empty array both fall through to the decoded string.
        if (elements != null && elements.length > 0) {
            return Integer.toString(elements[0].getLineNumber());
        }
        return decode(0, 1, 365);
    }
}
