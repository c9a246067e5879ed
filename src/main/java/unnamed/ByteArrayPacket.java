/*
 * Holds an int as a two-byte BYTES packet, encoded once when the packet is built.
 */
package unnamed;

public class ByteArrayPacket extends Packet {


    public byte[] bytes;
    public int value;

    public ByteArrayPacket(int value)
    {
        super(PacketType.BYTES);
        this.value = value;
        // Two bytes are written, starting at offset 0. Later changes to value do not update this
        // array.
        this.bytes = new byte[2];
        ByteUtils.writeValue(value,bytes,0);
    }

    @Override
    public byte[] getBytes() {
        return this.bytes;
    }
}
