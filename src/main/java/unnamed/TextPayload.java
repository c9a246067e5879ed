package unnamed;

public class TextPayload extends AbstractAttribute {
    public String text;

    public TextPayload(Instruction instruction, boolean force28BytesLoyalty, LoggerConfig config) {
        super(PacketType.TEXT);

        byte[] payload = instruction.getData();

        // When the flag is set, the text is read from a fixed-width field; otherwise its length
        // comes from the payload.
        if (force28BytesLoyalty) {
            this.text = ByteWriter.readFixedString(payload, 56, 0);
        } else {
            // payload[1] is read as an unsigned byte, so it passes values from 0 to 255. A payload shorter
            // than two bytes throws here.
            this.text = ByteWriter.readString(payload, payload[1] & 0xFF, 1, config);
        }
    }

    public String getText() {
        return text;
    }
}
