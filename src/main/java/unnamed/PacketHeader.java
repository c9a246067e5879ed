/*
 * Parses the first ten bytes of an Instruction into five 16-bit values: type, length, offset, id
 * and a flags word. The flags word is then split into enabled, priority and extended. All fields
 * are public and set once in the constructor. The instruction's bytes must hold at least ten
 * entries, or the constructor throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class PacketHeader extends AbstractAttribute{
    public boolean enabled;
    public boolean extended;
    public int length;

    public int type;

    public int id;

    public int offset;
    public int priority;

    public byte[] rawBytes;

    public PacketHeader(Instruction header) {
        super(PacketType.DEFAULT);
        rawBytes = header.getBytes();
        this.type = ByteUtils.combineBytes(rawBytes[0], rawBytes[1]);
        this.length = ByteUtils.combineBytes(rawBytes[2], rawBytes[3]);
        this.offset = ByteUtils.combineBytes(rawBytes[4], rawBytes[5]);
        this.id = ByteUtils.combineBytes(rawBytes[6], rawBytes[7]);
        int flags = ByteUtils.combineBytes(rawBytes[8], rawBytes[9]);
        this.enabled = (flags&0x0001) != 0;
        // Priority uses bits 8 to 10, so its range is 0 to 7. For flags 0x1501, the result is
        // enabled true, priority 5 and extended true.
        this.priority = (flags&0x0700)>>8;
        this.extended = (flags&0x1000) != 0;

    }

    public boolean isExtended() {
        return extended;
    }

    public int getLength() {
        return length;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public int getId() {
        return id;
    }
}
