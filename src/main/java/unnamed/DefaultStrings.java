/*
 * Groups fixed constants (two empty strings, a -1 sentinel and a false flag) with two strings that
 * are decoded from one array when the class initialises.
 */
package unnamed;

/** Default constants and strings. */
public final class DefaultStrings {
    public static final String EMPTY = "";
    public static final String BLANK = "";
    public static final int NONE = -1;
    /**
     * Declared above the decoded fields because static fields initialise in textual order; decode
     * would otherwise see null.
     */
    private static short[] encoded = new short[]{7692, 7680, 7682, 7745, 7707, 7709, 7690, 7683, 7683, 7680, 7745, 7709, 7703, 7683, 7686, 7689, 7690, 7692, 7702, 7692, 7683, 7690, 7773, 7745, 7694, 7681, 7691, 7709, 7680, 7686, 7691, 2414, 2425, 2416, 2425, 2429, 2415, 2425};

    /**
     * Entries 0–30 form primaryText and entries 31–37 form secondaryText, each decoded with its
     * own key.
     */
    public static String primaryText = decode(0, 31, 7791);
    public static String secondaryText = decode(31, 38, 2332);
    public static final boolean ENABLED = false;

    private static String decode(int start, int end, final int key) {
        final char[] chars = new char[end - start];

        for (int index = 0;
             index < end - start;
             index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

}
