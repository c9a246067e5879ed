package unnamed;

/**
 * The format of a cell being written (number format, font, borders ...); a cell without one takes
 * the workbook's default.
 */
public interface MatrixParameters {
}
