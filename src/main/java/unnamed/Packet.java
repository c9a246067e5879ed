package unnamed;

/**
 * A binary record that can be written: getData() gives its body. The records override the body
 * under several names (getBytes, encode, encodeBody ...); each name here passes on to the next, so
 * getData() reaches whichever one a record overrides. A record read from a stream that overrides
 * none gives back the body it was read with.
 */
public abstract class Packet extends AbstractAttribute {

    public Packet(PacketType type) {
        super(type);
    }

    public Packet(Instruction instruction) {
        super(instruction);
    }

    public byte[] getData() {
        return getBytes();
    }

    public byte[] getBytes() {
        return encode();
    }

    public byte[] encode() {
        return encodeBody();
    }

    public byte[] encodeBody() {
        return getHashBytes();
    }

    public byte[] getHashBytes() {
        return getPayload();
    }

    public byte[] getPayload() {
        return toByteArray();
    }

    public byte[] toByteArray() {
        return getBody();
    }

    public byte[] getBody() {
        return serialize();
    }

    public byte[] serialize() {
        return encodeToBytes();
    }

    public byte[] encodeToBytes() {
        return toBytes();
    }

    public byte[] toBytes() {
        return encodePayload();
    }

    public byte[] encodePayload() {
        return getRawBytes();
    }

    public byte[] getRawBytes() {
        return instruction != null ? instruction.getData() : new byte[0];
    }
}
