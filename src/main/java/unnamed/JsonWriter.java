package unnamed;

/**
 * The character buffer the JSON serializer writes into: raw text and the JSON null.
 * Written from its callers (ValueSerializer, SerializeWriter).
 */
public class JsonWriter {
    private final StringBuilder buf = new StringBuilder();

    /** Writes the JSON null. */
    public void S0() {
        buf.append("null");
    }

    /** Writes text as is, with no quoting. */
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

    @Override
    public String toString() {
        return buf.toString();
    }
}
