package unnamed;

/**
 * A range of cells on one sheet: from the first column and row to the last column and row.
 */
public class SheetRangeImpl implements Range {
    public final Sheet sheet;
    public final int firstColumn;
    public final int firstRow;
    public final int lastColumn;
    public final int lastRow;

    public SheetRangeImpl(Sheet sheet, int firstColumn, int firstRow, int lastColumn, int lastRow) {
        this.sheet = sheet;
        this.firstColumn = firstColumn;
        this.firstRow = firstRow;
        this.lastColumn = lastColumn;
        this.lastRow = lastRow;
    }
}
