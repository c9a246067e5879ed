/*
 * Encodes strings through a CodecSettings value built from a mode, a variant and a strict flag.
 * Each setter replaces the settings with a new object that copies the two untouched values. encode
 * accepts only strings and forwards them to encodeString, which returns null for a null input.
 */
package unnamed;

public class ConfigurableEncoder implements Encoder {

    private static short[] encodedChars = {9940, 9971, 9983, 9970, 9971, 9956, 9947, 9977, 9956, 9957, 9971, 9939, 9976, 9973, 9977, 9970, 9971, 9956, 9910, 9971, 9976, 9973, 9977, 9970, 9971, 9910, 9958, 9975, 9956, 9975, 9979, 9971, 9954, 9971, 9956, 9910, 9983, 9957, 9910, 9976, 9977, 9954, 9910, 9977, 9968, 9910, 9954, 9967, 9958, 9971, 9910, 9925, 9954, 9956, 9983, 9976, 9969};

    private static String decodeString(int p, int q, int r) {
        char[] chars = new char[q - p];
        for (int i = 0; i < q - p; i++) {
            chars[i] = (char) (encodedChars[p + i] ^ r);
        }
        return new String(chars);
    }

    /**
     * Starts in STANDARD mode with the DEFAULT variant and strict set to true.
     */
    public CodecSettings codec = new CodecSettings(CodecMode.STANDARD, CodecVariant.DEFAULT, true);

    public CodecMode getMode() {
        return codec.getMode();
    }

    public CodecVariant getVariant() {
        return codec.getVariant();
    }

    public boolean isStrict() {
        return codec.isStrict();
    }

    public void setStrict(boolean strict) {
        // Rebuilds rather than mutates: mode and variant are carried over from the current
        // settings, and only the flag changes.
        codec = new CodecSettings(codec.getMode(), codec.getVariant(), strict);
    }

    @Override
    public String encodeString(String indeterminateStringForPassword) throws EncoderException {
        if (indeterminateStringForPassword == null) {
            return null;
        }
        return codec.encode(indeterminateStringForPassword);
    }

    @Override
    public Object encode(Object password) throws EncoderException {
        if (!(password instanceof String)) {
            // A null argument is not an instance of String and also lands here, unlike
            // encodeString, which returns null for null.
            throw new EncoderException(decodeString(0, 57, 9878));
        }
        return encodeString((String) password);
    }

    public void setMode(CodecMode encodingMode) {
        codec = new CodecSettings(encodingMode, codec.getVariant(), codec.isStrict());
    }

    public void setVariant(CodecVariant variationBotProtection) {
        codec = new CodecSettings(codec.getMode(), variationBotProtection, codec.isStrict());
    }
}
