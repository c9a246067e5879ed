/*
 * Holds a fixed false DEBUG flag and two public strings that are decoded once, during class
 * initialisation, from one shared array.
 */
package unnamed;

/** Shared string constants. */
public final class ConfigStrings {
    public static final boolean DEBUG = false;
    /**
     * Must stay declared above primaryText and secondaryText: static fields initialise in textual
     * order, so decode would otherwise read a null array.
     */
    private static short[] encoded = new short[]{6942, 6930, 6928, 6995, 6933, 6940, 6932, 6943, 6932, 6931, 6995, 6942, 6940, 6929, 6936, 6931, 6937, 6940, 6927, 6923, 6932, 6936, 6922, 5678, 5689, 5680, 5689, 5693, 5679, 5689};

    /**
     * Entries 0–22 with one key and 23–29 with another split the 30-entry array between the two
     * strings.
     */
    public static String primaryText = decode(0, 23, 7037);
    public static String secondaryText = decode(23, 30, 5724);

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
