/*
 * Packet holding a 16-bit flags word with three named bits mirrored as booleans. The constructors
 * fill the word from a default or from the first two bytes of a record, and derive the booleans
 * from it. Setters change only the booleans, and getBytes writes them back into the word before
 * serializing it.
 */
package unnamed;

public class ExtendedFlagsRecord extends Packet {
    public static final int FIRST_FLAG = 256;
    public static final int SECOND_FLAG = 1024;
    public static final int THIRD_FLAG = 2048;
    /**
     * 1217 is 0x4C1, so it already has the 1024 bit set and dirty starts true.
     */
    public static final int DEFAULT_VALUE = 1217;
    public static Logger4 logger = Logger4.getLogger(ExtendedFlagsRecord.class);
    public int flags;
    public boolean firstFlag;
    public boolean dirty;
    public boolean thirdFlagSet;

    public ExtendedFlagsRecord() {
        super(PacketType.EXTENDED_FLAGS_RECORD);
        this.flags = DEFAULT_VALUE;
        // Bits 256 and 2048 are clear in the default, so firstFlag and thirdFlagSet stay false.
        this.dirty = (this.flags & SECOND_FLAG) != 0;
    }

    public ExtendedFlagsRecord(Instruction record) {
        super(record);
        // The record data must hold at least two bytes.
        byte[] bytes = getRecord().getData();
        this.flags = ByteUtils.readTwoBytes(bytes[0], bytes[1]);
        this.firstFlag = (this.flags & 256) != 0;
        this.dirty = (this.flags & SECOND_FLAG) != 0;
        this.thirdFlagSet = (this.flags & THIRD_FLAG) != 0;
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[2];
        // Each bit is set or cleared to match its boolean. Each call also
        // changes flags in place.
        if (this.firstFlag) {
            this.flags |= 256;
        } else {
            this.flags &= ~256;
        }
        if (this.dirty) {
            this.flags |= SECOND_FLAG;
        } else {
            this.flags &= ~SECOND_FLAG;
        }
        if (this.thirdFlagSet) {
            this.flags |= THIRD_FLAG;
        } else {
            this.flags &= ~THIRD_FLAG;
        }
        // Bits outside the three named ones pass through unchanged; for example, 1217 with
        // firstFlag set becomes 1217 | 256 = 1473.
        ByteUtils.putTwoBytes(this.flags, bytes, 0);
        return bytes;
    }

    public boolean getFirstFlag() {
        return this.firstFlag;
    }

    public void setSecondFlag(boolean value) {
        this.dirty = value;
    }

    public void setFirstFlag(boolean value) {
        this.firstFlag = value;
    }

    public void setThirdFlag(boolean value) {
        this.thirdFlagSet = value;
    }
}
