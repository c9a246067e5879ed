/*
 * Text packet whose encodeToBytes builds the byte form of text, stores it in payload and returns
 * it.
 */
package unnamed;

public class LengthPrefixedText extends Packet {
    public byte[] payload;
    public String text;

    public LengthPrefixedText(String text) {
        super(PacketType.TEXT);
        this.text = text;
    }

    /**
     * Copies only the text; payload stays null until encodeToBytes runs.
     */
    public LengthPrefixedText(LengthPrefixedText rhs) {
        super(PacketType.TEXT);
        this.text = rhs.text;
    }

    @Override
    public byte[] encodeToBytes() {
        // Null or empty text yields a zero-length payload, which is also stored.
        if (text == null || text.length() == 0) {
            return this.payload = new byte[0];
        }

        // length prefix, a flag byte set to 1, then the text from offset 3
        payload = new byte[1 + 1 + 1 + text.length() * 2];

        // Size is 3 plus 2 bytes per char, so "hi" gives 7 bytes.
        ByteUtils.writeShort(text.length(), payload, 0);
        payload[2] = 1;
        ByteWriter.writeString(text, payload, 3);

        return payload;
    }
}
