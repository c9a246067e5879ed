package unnamed;

/**
 * The entry table as read from a stream, in the layout EntryTable2 writes: a two-byte count, then
 * three two-byte fields (key, first, second) per entry.
 */
public class EntryTableSource extends AbstractAttribute {
    public final byte[] data;

    public EntryTableSource(Instruction instruction) {
        super(instruction);
        this.data = instruction.getData();
    }

    public int size() {
        return ByteUtils.toInt(data[0], data[1]);
    }

    public int getKey(int index) {
        return field(index, 0);
    }

    public int getFirst(int index) {
        return field(index, 2);
    }

    public int getSecond(int index) {
        return field(index, 4);
    }

    public final int field(int index, int at) {
        int pos = 2 + index * 6 + at;
        return ByteUtils.toInt(data[pos], data[pos + 1]);
    }
}
