package unnamed;

/**
 * The cell formats of a workbook being read, which the cells read from it keep.
 */
public class CellFilter {
}
