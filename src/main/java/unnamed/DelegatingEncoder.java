/*
 * Encodes strings by passing them to one BackingEncoder that each instance creates for itself, and
 * every public method goes through encodeString. The Object overload accepts only String values.
 * For anything else it throws EncoderException, whose message is rebuilt at call time from the
 * static short table.
 */
package unnamed;

/**
 * Encoder that delegates to a {@link BackingEncoder}.
 */
public class DelegatingEncoder implements TextEncoder {
    public final BackingEncoder delegate = new BackingEncoder();

    /**
     * Builds the string by XOR-ing each table entry from index i up to, but not including, i4 with
     * the key i3, so the result is i4 - i characters long.
     */
    private static String decodeString(int i, int i4, int i3) {
        StringBuilder stringBuilder = new StringBuilder(i4 - i);

        for(int index = 0; index < (i4 - i); ++index) {
            char dataSequence = (char)(stringTable[i + index] ^ i3);
            stringBuilder.append(dataSequence);
        }

        return stringBuilder.toString();
    }

    private static short[] stringTable = new short[] { 9284, 9333, 9318, 9333, 9337, 9329, 9312, 9329, 9318, 9268, 9319, 9313, 9316, 9316,
            9336, 9341, 9329, 9328, 9268, 9312, 9339, 9268, 9303, 9333, 9314, 9329, 9318, 9316, 9340, 9339, 9338, 9329,
            9268, 9329, 9338, 9335, 9339, 9328, 9329, 9268, 9341, 9319, 9268, 9338, 9339, 9312, 9268, 9339, 9330, 9268,
            9312, 9325, 9316, 9329, 9268, 9342, 9333, 9314, 9333, 9274, 9336, 9333, 9338, 9331, 9274, 9287, 9312, 9318,
            9341, 9338, 9331 };

    public String encodeString(String value) {
        return delegate.encode(value);
    }

    /**
     * Encodes both arguments before comparing, so two inputs match when their encodings match.
     */
    public boolean isEqual(String value, String encodedValue) {
        return encodeString(value).equals(encodeString(encodedValue));
    }

    @Override
    public String encode(String value) {
        return encodeString(value);
    }

    @Override
    public Object encode(Object value) throws EncoderException {
        if (!(value instanceof String)) {
            throw new EncoderException(decodeString(0, 71, 9236));
        }

        return encodeString((String) value);
    }
}
