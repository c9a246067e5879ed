/*
 * Packet whose payload is a two-byte buffer holding size, written once by ByteUtils.writeShort;
 * later changes to size do not reach buffer.
 */
package unnamed;

public class FixedPayload extends Packet {
    public int size;
    public byte[] buffer;

    public FixedPayload(int size) {
        super(PacketType.FIXED_PAYLOAD);
        this.size = size;
        buffer = new byte[2];
        ByteUtils.writeShort(size, buffer, 0);
    }

    @Override
    public byte[] getPayload() {
        return buffer;
    }
}
