package unnamed;

/**
 * The record of a row as read from a sheet: the row (bytes 0-1), its height in twentieths of a
 * point (bytes 6-7, the top bit marks the default height) and options (bytes 12-13; 0x20: the
 * row is hidden).
 */
public class RowInfo extends AbstractAttribute {
    public static final int HIDDEN = 0x20;

    public final int row;
    public final int height;
    public final boolean hidden;

    public RowInfo(Instruction instruction) {
        super(instruction);
        byte[] data = instruction.getData();
        row = ByteUtils.toInt(data[0], data[1]);
        height = ByteUtils.toInt(data[6], data[7]) & 0x7fff;
        hidden = (ByteUtils.toInt(data[12], data[13]) & HIDDEN) != 0;
    }

    public int getRow() {
        return row;
    }

    public int getHeight() {
        return height;
    }

    public boolean isHidden() {
        return hidden;
    }
}
