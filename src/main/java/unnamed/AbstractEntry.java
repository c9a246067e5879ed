package unnamed;

/**
 * A cell read from a sheet: its record starts with the row (bytes 0-1), the column (2-3) and the
 * index of its format (4-5); it keeps the workbook's formats and its sheet.
 */
public abstract class AbstractEntry extends AbstractAttribute implements Element {
    public final int row;
    public final int column;
    public final int formatIndex;
    public final CellFilter formats;
    public final ReadContext sheet;

    public AbstractEntry(Instruction instruction, CellFilter formats, ReadContext sheet) {
        super(instruction);
        byte[] data = instruction.getData();
        this.row = ByteUtils.toInt(data[0], data[1]);
        this.column = ByteUtils.toInt(data[2], data[3]);
        this.formatIndex = ByteUtils.toInt(data[4], data[5]);
        this.formats = formats;
        this.sheet = sheet;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public int getColumn() {
        return column;
    }

    /** The kind of cell. */
    public abstract Token getType();

    /** The cell's content as shown. */
    public abstract String getDisplayText();
}
