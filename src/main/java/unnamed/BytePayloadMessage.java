/*
 * A BYTE_PAYLOAD packet whose data is two bytes that hold messageType (14), written at offset 0.
 */
package unnamed;

public class BytePayloadMessage extends Packet {

    public byte[] data;
    public int messageType = 14;

    public BytePayloadMessage() {
        super(PacketType.BYTE_PAYLOAD);
        data = new byte[2];
        ByteUtils.writeShort(messageType, data, 0);
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
