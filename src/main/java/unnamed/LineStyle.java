package unnamed;

/**
 * The line of a cell's border edge, known by its code (NONE: no line).
 */
public final class LineStyle {
    public static final LineStyle NONE = new LineStyle(0);

    public final int value;

    public LineStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
