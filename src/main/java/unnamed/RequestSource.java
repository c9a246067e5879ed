package unnamed;

/**
 * The header and place of a drawing record: version (4 bits) and instance (12 bits), the type,
 * the body length, and where the record stands in the drawing stream it was read from. A record
 * made to be written has a type and no stream.
 */
public final class RequestSource {
    public static final int HEADER_LENGTH = 8;

    public byte[] stream;
    public int pos;
    public int instance;
    public int version;
    public int recordId;
    public int length;
    public boolean container;
    public ResponseSource type;

    public RequestSource(byte[] stream, int pos) {
        this.stream = stream;
        this.pos = pos;
        int value = ByteUtils.toInt(stream[pos], stream[pos + 1]);
        instance = (value & 0xfff0) >> 4;
        version = value & 0xf;
        recordId = ByteUtils.toInt(stream[pos + 2], stream[pos + 3]);
        length = ByteUtils.readInt(stream[pos + 4], stream[pos + 5], stream[pos + 6], stream[pos + 7]);
        container = version == 0x0f;
    }

    public RequestSource(ResponseSource type) {
        this.type = type;
        this.recordId = type.getValue();
    }

    public ResponseSource getType() {
        if (type == null) {
            type = ResponseSource.getType(recordId);
        }
        return type;
    }

    /** The whole record: header and body. */
    public int getLength() {
        return length + HEADER_LENGTH;
    }

    public int getInstance() {
        return instance;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public boolean isContainer() {
        return container;
    }

    /** The body as read. */
    public byte[] getBytes() {
        byte[] body = new byte[length];
        System.arraycopy(stream, pos + HEADER_LENGTH, body, 0, length);
        return body;
    }

    /** The record to write: the header for this body, then the body. */
    public byte[] setHeaderData(byte[] body) {
        byte[] data = new byte[body.length + HEADER_LENGTH];
        System.arraycopy(body, 0, data, HEADER_LENGTH, body.length);
        if (container) {
            version = 0x0f;
        }
        ByteUtils.writeShort(instance << 4 | version, data, 0);
        ByteUtils.writeShort(recordId, data, 2);
        ByteUtils.writeInt(body.length, data, 4);
        return data;
    }
}
