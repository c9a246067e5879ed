package unnamed;

/**
 * The character buffer the JSON serializer writes into: raw text and the JSON null.
 * Written from its callers (ValueSerializer, SerializeWriter).
 */
public class JsonWriter {
    private final StringBuilder buf = new StringBuilder();
    /** The enabled {@link SerializerFeature} masks. */
    public int features;
    /** Values may be written straight into the buffer. */
    public boolean n = true;

    /** Writes the JSON null. */
    public void S0() {
        buf.append("null");
    }

    /** Writes text as is, with no quoting. */
    /** A value's JSON text, written through a {@link SerializeWriter}. */
    public static String toJsonString(Object value) {
        SerializeWriter out = new SerializeWriter();
        out.write(value);
        return out.toString();
    }

    public boolean isEnabled(SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }

    /** Null, or 0 when the feature (a number's null as zero) is enabled. */
    public void writeNull(SerializerFeature feature) {
        if (isEnabled(feature)) {
            buf.append('0');
        } else {
            S0();
        }
    }

    /** A float as a JSON number ("1.5", "2"); NaN and infinities, which JSON lacks, as null. */
    public void writeFloat(float value, boolean checkWriteClassName) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            S0();
            return;
        }
        String text = Float.toString(value);
        buf.append(text.endsWith(".0") ? text.substring(0, text.length() - 2) : text);
    }

    public void write(String text) {
        buf.append(text);
    }

    public void write(char c) {
        buf.append(c);
    }

    /** Writes text as a quoted JSON string, escaping quotes, backslashes and control characters. */
    public void writeString(String text) {
        buf.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                buf.append('\\').append(c);
            } else if (c < 0x20) {
                buf.append(String.format("\\u%04x", (int) c));
            } else {
                buf.append(c);
            }
        }
        buf.append('"');
    }

    /** Writes the JSON null. */
    public void writeNull() {
        S0();
    }

    public void append(char c) {
        buf.append(c);
    }

    public void append(String text) {
        buf.append(text);
    }

    public void write(char[] chars) {
        buf.append(chars);
    }

    /** Writes an int as a JSON number. */
    public void writeInt(int value) {
        buf.append(value);
    }

    /** Writes one character given as its code. */
    public void write(int c) {
        buf.append((char) c);
    }

    /** Writes separator, the quoted name, a colon and the decimal as a JSON number (null when absent). */
    public void writeDecimalField(char separator, String name, java.math.BigDecimal value) {
        buf.append(separator);
        writeString(name);
        buf.append(':');
        if (value == null) {
            S0();
        } else {
            buf.append(value.toPlainString());
        }
    }

    /** Writes separator, the quoted name, a colon and the quoted value (null when absent). */
    public void writeStringField(char separator, String name, String value) {
        buf.append(separator);
        writeString(name);
        buf.append(':');
        if (value == null) {
            S0();
        } else {
            writeString(value);
        }
    }

    /** The text written so far. */
    public char[] toChars() {
        char[] chars = new char[buf.length()];
        buf.getChars(0, buf.length(), chars, 0);
        return chars;
    }

    /** Drops the buffered text. */
    public void close() {
        buf.setLength(0);
    }

    @Override
    public String toString() {
        return buf.toString();
    }
}
