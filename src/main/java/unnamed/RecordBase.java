package unnamed;

import java.util.ArrayList;

/**
 * A drawing record that holds other records; those of a record read from a stream are read on
 * first use, each as the class of its type.
 */
public class RecordBase extends DrawingRecord {
    public final ArrayList<DrawingRecord> children = new ArrayList<>();
    public boolean initialized;

    public RecordBase(RequestSource source) {
        super(source);
    }

    public RecordBase(ResponseSource type) {
        super(type);
        source.setContainer(true);
        initialized = true;
    }

    public final int readSize() {
        return source.getInstance();
    }

    public final void setSize(int instance) {
        source.setInstance(instance);
    }

    public DrawingRecord[] getElements() {
        if (!initialized) {
            readChildren();
        }
        return children.toArray(new DrawingRecord[0]);
    }

    public void add(DrawingRecord child) {
        children.add(child);
    }

    public final void readChildren() {
        initialized = true;
        int pos = source.pos + RequestSource.HEADER_LENGTH;
        int end = Math.min(source.pos + source.getLength(), source.stream.length);
        while (pos < end) {
            RequestSource child = new RequestSource(source.stream, pos);
            ResponseSource type = child.getType();
            DrawingRecord record;
            if (type == ResponseSource.DEFAULT) {
                record = new RowRecord(child);
            } else if (type == ResponseSource.STORE_ENTRY) {
                record = new CellValue(child);
            } else if (type == ResponseSource.INT_PAIR) {
                record = new IntPairRecord(child);
            } else if (child.isContainer()) {
                record = new RecordBase(child);
            } else {
                record = new LoggedRequest(child);
            }
            children.add(record);
            pos += record.getLength();
        }
    }

    @Override
    public byte[] readBytes() {
        if (!initialized) {
            readChildren();
        }
        ByteBuilder body = new ByteBuilder();
        for (DrawingRecord child : children) {
            body.b(child.readBytes());
        }
        return wrapData(body.d());
    }
}
