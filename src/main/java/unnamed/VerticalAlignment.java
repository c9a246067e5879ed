package unnamed;

/**
 * A setting of a cell format being written (see {@link BaseGrid}), known by its code.
 */
public final class VerticalAlignment {
    public final int value;

    public VerticalAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
