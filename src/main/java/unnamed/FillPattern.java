package unnamed;

/**
 * A setting of a cell format being written (see {@link BaseGrid}), known by its code.
 */
public final class FillPattern {
    public final int value;

    public FillPattern(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
