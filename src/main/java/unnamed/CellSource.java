package unnamed;

/**
 * The styles of a workbook being written: create() gives the default font for a new format,
 * get() the normal style of the cells.
 */
public interface CellSource {
    GridOwner create();

    BaseGrid get();
}
