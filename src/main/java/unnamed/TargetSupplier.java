package unnamed;

/**
 * A sheet being written: its name and the cell at a column and row.
 */
public interface TargetSupplier extends Sheet {
    String getName();

    Element getElementAt(int column, int row);
}
