package unnamed;

/**
 * A cell read from a sheet: whether its column or row is hidden, its format, and its value as
 * the sheet shows it.
 */
public interface ReadCell extends Element {
    boolean isSatisfied();

    MatrixParameters getResource();

    String formatValue();
}
