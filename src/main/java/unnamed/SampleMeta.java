package unnamed;

/**
 * A cell being written: its record starts with the row, the column and the index of its format
 * (two bytes each, low byte first); the cells add their value after it.
 */
public abstract class SampleMeta extends Packet implements Element {
    /** The index of the workbook's default cell format. */
    public static final int DEFAULT_FORMAT_INDEX = 15;

    public int column;
    public int row;
    public MatrixParameters format;

    public SampleMeta(PacketType type, int column, int row) {
        this(type, column, row, (MatrixParameters) null);
    }

    public SampleMeta(PacketType type, int column, int row, MatrixParameters format) {
        super(type);
        this.column = column;
        this.row = row;
        this.format = format;
    }

    /** A copy of other at another column and row, in the same format. */
    public SampleMeta(PacketType type, int column, int row, SampleMeta other) {
        this(type, column, row, other.format);
    }

    /** A cell at the place of a cell read from a sheet. */
    public SampleMeta(PacketType type, Element cell) {
        this(type, cell.getColumn(), cell.getRow());
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getRow() {
        return row;
    }

    public int getIndex() {
        return column;
    }

    public int getTime() {
        return row;
    }

    public MatrixParameters getFormatInfo() {
        return format;
    }

    /** The index of the cell's format in the workbook's format table. */
    public int getCount() {
        return format instanceof FormatRecord ? ((FormatRecord) format).getIndex() : DEFAULT_FORMAT_INDEX;
    }

    @Override
    public byte[] getData() {
        byte[] data = new byte[6];
        ByteUtils.putShort(row, data, 0);
        ByteUtils.putShort(column, data, 2);
        ByteUtils.putShort(getCount(), data, 4);
        return data;
    }

    /** The kind of cell. */
    public abstract Token getType();

    /** The cell's content as shown. */
    public abstract String getText();
}
