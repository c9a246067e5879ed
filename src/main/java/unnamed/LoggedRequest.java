package unnamed;

/**
 * A drawing record that holds data and no other records; one of a type not known here is
 * written back as it was read.
 */
public class LoggedRequest extends DrawingRecord {
    public LoggedRequest(RequestSource source) {
        super(source);
    }

    public LoggedRequest(ResponseSource type) {
        super(type);
    }

    public final void setMode(int version) {
        source.setVersion(version);
    }

    public final int getStoredLength() {
        return source.getInstance();
    }

    public final void setStoredLength(int instance) {
        source.setInstance(instance);
    }

    /** The body as read. */
    public byte[] getData() {
        return source.getBytes();
    }

    @Override
    public byte[] readBytes() {
        return wrapData(getData());
    }
}
