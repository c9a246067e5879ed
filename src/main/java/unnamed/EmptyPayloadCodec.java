/*
 * A packet of type EMPTY_PAYLOAD whose payload always encodes to a zero-length byte array.
 */
package unnamed;

/**
 * 无数据负载编码解码器
 */
public class EmptyPayloadCodec extends Packet{


    public EmptyPayloadCodec() {
        super(PacketType.EMPTY_PAYLOAD);
    }

    @Override
    public byte[] encodePayload() {
        return new byte[0];
    }
}
