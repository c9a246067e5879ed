/*
 * Parses an attribute's bytes into Range objects bound to a Sheet: a two-byte count, then eight
 * bytes per entry.
 */
package unnamed;

public class EntryTable extends AbstractAttribute {
    public Range[] entries;

    public EntryTable(Instruction insn, Sheet ds) {
        super(insn);

        byte[] data = c0().c();

        // Entry i starts at offset 2 + 8*i, so a count of 3 needs 26 bytes.
        int count = ByteUtils.c(data[0], data[1]);

        entries = new Range[count];

        int offset = 2;
        for (int i = 0; i < count; i++) {
            int outerStartKey = ByteUtils.c(data[offset], data[offset + 1]);
            int outerEndKey = ByteUtils.c(data[offset + 2], data[offset + 3]);
            int startHandler = ByteUtils.c(data[offset + 4], data[offset + 5]);
            int entryType = ByteUtils.c(data[offset + 6], data[offset + 7]);

            // Fields are read as start key, end key, handler, type, but are passed as handler,
            // start key, type, end key.
            entries[i] = new SheetRangeImpl(ds, startHandler, outerStartKey, entryType, outerEndKey
            );

            offset += 8;
        }
    }

    public Range[] getEntries() {
        return entries;
    }
}
