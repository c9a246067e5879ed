/*
 * Packet of type BYTE_ARRAY holding raw bytes, which are taken from an Instruction or copied from
 * another payload.
 */
package unnamed;

public class ByteArrayPayload extends Packet {
    public byte[] bytes;
    public ByteArrayPayload(Instruction readBytes) {
        super(PacketType.BYTE_ARRAY);

        bytes = readBytes.toByteArray();
    }

    @Override
    public byte[] getBytes() {
        // Hands out the internal array itself, not a copy.
        return bytes;
    }

    public ByteArrayPayload(ByteArrayPayload packet) {
        super(PacketType.BYTE_ARRAY);

        // Copies into a new array, so later writes to packet.bytes don't reach this payload.
        bytes = new byte[packet.bytes.length];
        System.arraycopy(packet.bytes, 0, bytes, 0, bytes.length);
    }
}
