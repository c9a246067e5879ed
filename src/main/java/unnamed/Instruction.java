package unnamed;

/**
 * One binary record as read from a stream: a two-byte code, a two-byte length (both low byte
 * first), then length bytes of body. The code tells the record's PacketType.
 */
public final class Instruction {
    public final int offset;
    public final int code;
    public final int length;
    public final PacketType type;
    public final byte[] data;

    /** Reads the record that starts at offset of the given bytes. */
    public Instruction(byte[] bytes, int offset) {
        this.offset = offset;
        this.code = ByteUtils.toInt(bytes[offset], bytes[offset + 1]);
        this.length = ByteUtils.toInt(bytes[offset + 2], bytes[offset + 3]);
        this.type = PacketType.getType(this.code);
        this.data = new byte[this.length];
        System.arraycopy(bytes, offset + 4, this.data, 0, this.length);
    }

    /** Reads the record at offset of the stream's bytes and moves the stream past it. */
    public Instruction(byte[] bytes, int offset, StreamBuffer stream) {
        this(bytes, offset);
        stream.skip(4 + length);
    }

    public int getCode() {
        return code;
    }

    public int getOpcode() {
        return code;
    }

    public int getLength() {
        return length;
    }

    public int getOperand() {
        return length;
    }

    public int getOffset() {
        return offset;
    }

    public PacketType getType() {
        return type;
    }

    /** The body, without the four header bytes. */
    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        return data;
    }

    public byte[] getPayload() {
        return data;
    }

    public byte[] toBytes() {
        return data;
    }

    public byte[] c() {
        return data;
    }

    /** A copy of the body. */
    public byte[] toByteArray() {
        return data.clone();
    }
}
