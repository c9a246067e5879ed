package unnamed;

/**
 * Text in the binary records: two bytes per character, low byte first (UTF-16LE).
 */
public final class ByteWriter {

    /** Writes each character of text as two bytes from pos on; "ab" takes four bytes. */
    public static void writeUnicode(String text, byte[] data, int pos) {
        for (int i = 0; i < text.length(); i++) {
            ByteUtils.writeShort(text.charAt(i), data, pos + i * 2);
        }
    }

    public static void writeChars(String text, byte[] data, int pos) {
        writeUnicode(text, data, pos);
    }

    public static void writeString(String text, byte[] data, int pos) {
        writeUnicode(text, data, pos);
    }
}
