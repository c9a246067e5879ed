/*
 * Wraps a single mutable string and offers three shared preset instances, whose values are built
 * from encodedChars when the class initializes.
 */
package unnamed;

public class LabelType {

    private static short[] encodedChars = {4325, 4347, 4326, 4346, 4333, 4326, 4349, 4348, 4343, 4333, 4348, 4327, 4351, 4336, 4343, 4320, 11959, 11945, 11956, 11944, 11951, 11957, 11956, 11967, 11956, 11951, 11950, 11941, 7572, 7562, 7575, 7563, 7580, 7575, 7564, 7565, 7558, 7580, 7566, 7554, 7569, 7560};

    private static String decodeString(int p, int q, int r) {
        char[] chars = new char[q - p];
        for (int i = 0; i < q - p; i++) {
            chars[i] = (char) (encodedChars[p + i] ^ r);
        }
        return new String(chars);
    }

    /**
     * These are shared instances with a public setter, so calling setValue on one changes it for
     * every holder of that constant.
     */
    public static final LabelType KIND_ONE = new LabelType(decodeString(0, 16, 4274));
    public static final LabelType KIND_TWO = new LabelType(decodeString(16, 28, 12000));
    public static final LabelType KIND_THREE = new LabelType(decodeString(28, 42, 7619));
    /**
     * Public, so it can change without going through setValue.
     */
    public String value;

    public LabelType(String value) {
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
