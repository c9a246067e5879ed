/*
 * Represents a string value that writes itself as bytes, reads the same layout back, and prints
 * itself wrapped in a delimiter. The layout is a type code, a one-byte character count, a flag
 * byte, then the characters. Text comes from the string constructor or from read. For one-byte
 * characters, read needs the table given to the second constructor.
 */
package unnamed;

public class EncodedString extends AbstractValue implements Describable {

    private static short[] encodedChars = {7654};
    public static final Logger4 log = Logger4.forClass(EncodedString.class);
    public String text;
    public LoggerConfig table;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ((int) encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public EncodedString(String value) {
        this.text = value;
    }

    public EncodedString(LoggerConfig table) {
        this.table = table;
    }

    @Override
    public byte[] toBytes() {
        // Two bytes per character plus three header bytes, so "ab" needs 2*2+3 = 7 bytes.
        byte[] result = new byte[this.text.length() * 2 + 3];
        result[0] = TokenType.STRING.getCode();
        result[1] = (byte) this.text.length();
        // Flag 1 marks two-byte characters, which is the branch read takes when the low bit is
        // set.
        result[2] = 1;
        ByteWriter.writeUnicode(this.text, result, 3);
        return result;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        String delimiter = decode(0, 1, 7620);
        buffer.append(delimiter);
        buffer.append(this.text);
        buffer.append(delimiter);
    }

    @Override
    public void reset() {}

    @Override
    public int read(byte[] bytes, int pos) {
        // Here pos points at the count byte, after the type code, and the mask reads the count as
        // 0..255.
        int length = bytes[pos] & 255;
        // the low bit of the flag byte selects one byte or two bytes per character
        if ((bytes[pos + 1] & 1) == 0) {
            this.text = ByteWriter.readCompressed(bytes, length, pos + 2, this.table);
        } else {
            this.text = ByteWriter.readUnicode(bytes, length, pos + 2);
            length *= 2;
        }
        // Returns the bytes consumed after the type code. For example, count 3 with two-byte
        // characters gives 3*2+2 = 8.
        length += 2;
        return length;
    }

}
