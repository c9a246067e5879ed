package unnamed;

/**
 * A range of cells on a sheet (the merged cells of a sheet are read as these).
 */
public interface Range {
}
