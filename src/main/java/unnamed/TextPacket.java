/*
 * Packet carrying a string; encode serializes it and also keeps the result in the encoded field.
 */
package unnamed;

public class TextPacket extends Packet {
    public byte[] encoded;
    public String text;

    public TextPacket(TextPacket packet) {
        super(PacketType.TEXT);
        // Copies only the text; encoded stays null until encode runs.
        this.text = packet.text;
    }

    public TextPacket(String text) {
        super(PacketType.TEXT);
        this.text = text;
    }

    // Layout: 2-byte length, a marker byte, then two bytes per character.
    @Override
    public byte[] encode() {
        String str = this.text;
        if (str != null && str.length() != 0) {
            // For example, "hi" gives 2*2+3 = 7 bytes: the length at 0–1, the marker at 2 and the
            // chars at 3–6.
            this.encoded = new byte[(this.text.length() * 2) + 3];
            ByteUtils.writeShort(this.text.length(), this.encoded, 0);
            this.encoded[2] = 1;
            ByteWriter.writeChars(this.text, this.encoded, 3);
        } else {
            // Null or empty text encodes to zero bytes, with no length header.
            this.encoded = new byte[0];
        }
        return this.encoded;
    }
}
