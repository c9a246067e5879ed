/*
 * Packet describing a segment table: the constructor sizes the offset and size arrays from length,
 * addEntry appends entries in order through count, and encode writes the block count followed by
 * one fixed-width slot per entry.
 */
package unnamed;

public class SegmentTable
extends Packet {

    public int[] offsets;
    public int[] sizes;

    public int count = 0;

    public int length;

    public static final int ENTRY_BYTES = 8;

    public SegmentTable(int length) {
        super(PacketType.SEGMENT_TABLE);
        this.length = length;
        int entries = getEntryCount();
        offsets = new int[entries];
        sizes = new int[entries];
        count = 0;
    }

    // layout: block count (2 bytes), then per entry an offset (4 bytes) and a size (2 bytes)
    @Override
    public byte[] encode() {
        int entries = getEntryCount();
        // For length 300 there are (300+127)/128 = 3 blocks and (300+2)/3 = 100 entries, so the
        // buffer is 100*8+2 = 802 bytes.
        int bytes = entries * ENTRY_BYTES + 2;

        byte[] out = new byte[bytes];

        int blocks = getBlockCount();

        ByteUtils.writeShort(blocks, out, 0);
        for (int i = 0; i < entries; ++i) {
            int offset = offsets[i];
            int pos = i * ENTRY_BYTES;

            // Entry i starts at i*8+2, after the leading short; its size goes 4 bytes later.
            ByteUtils.writeInt(offset, out, pos + 2);

            int size = sizes[i];
            ByteUtils.writeShort(size, out, pos + 6);
        }

        return out;
    }

    public void addEntry(int lastOffset, int size) {
        offsets[count] = lastOffset + size;
        sizes[count] = size;
        ++count;
    }

    public int getEntryCount() {
        int blocks = getBlockCount();
        return (blocks != 0) ? (length + blocks - 1) / blocks : 0;
    }

    public int getBlockCount() {
        return (length + 128 - 1) / 128;
    }
}
