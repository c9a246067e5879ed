package unnamed;

/**
 * A sheet of a workbook, as the ranges read from it keep it.
 */
public interface Sheet {
}
