package unnamed;

/**
 * A record of the drawing stream (a container of records or an atom); readBytes gives the
 * record to write, header included.
 */
public abstract class DrawingRecord {
    public final RequestSource source;

    public DrawingRecord(RequestSource source) {
        this.source = source;
    }

    public DrawingRecord(ResponseSource type) {
        this.source = new RequestSource(type);
    }

    public ResponseSource getType() {
        return source.getType();
    }

    /** The length of the record, header included. */
    public int getLength() {
        return source.getLength();
    }

    public abstract byte[] readBytes();

    public final byte[] wrapData(byte[] body) {
        return source.setHeaderData(body);
    }
}
