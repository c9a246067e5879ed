package unnamed;

import java.nio.charset.StandardCharsets;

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

    /** Reads length characters of two bytes each (UTF-16LE) from pos on. */
    public static String getUnicodeString(byte[] data, int length, int pos) {
        return new String(data, pos, length * 2, StandardCharsets.UTF_16LE);
    }

    /**
     * Reads length one-byte characters from pos on: the compressed form, whose high bytes are
     * zero (ISO-8859-1). config holds no text encoding, so it does not change the reading.
     */
    public static String getString(byte[] data, int length, int pos, LoggerConfig config) {
        return new String(data, pos, length, StandardCharsets.ISO_8859_1);
    }

    public static String readFixedString(byte[] data, int length, int pos) {
        return getUnicodeString(data, length, pos);
    }

    public static String readString(byte[] data, int length, int pos, LoggerConfig config) {
        return getString(data, length, pos, config);
    }

    public static String readCompressed(byte[] data, int length, int pos, LoggerConfig config) {
        return getString(data, length, pos, config);
    }

    public static String decodeSingleByte(byte[] data, int length, int pos, LoggerConfig config) {
        return getString(data, length, pos, config);
    }

    public static String decodeDoubleByte(byte[] data, int length, int pos) {
        return getUnicodeString(data, length, pos);
    }

    public static String readUnicode(byte[] data, int length, int pos) {
        return getUnicodeString(data, length, pos);
    }

    public static void writeUtf16String(String text, byte[] data, int pos) {
        writeUnicode(text, data, pos);
    }

    public static void writeAsciiString(String text, byte[] data, int pos) {
        a(text, data, pos);
    }

    /** Writes each character of text as one byte (the compressed form) from pos on. */
    public static void a(String text, byte[] data, int pos) {
        byte[] bytes = c(text, null);
        System.arraycopy(bytes, 0, data, pos, bytes.length);
    }

    /** The text as one byte a character (ISO-8859-1), the form getString reads back. */
    public static byte[] c(String text, LoggerConfig config) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
