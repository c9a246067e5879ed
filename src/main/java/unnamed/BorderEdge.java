package unnamed;

/**
 * An edge of a cell's border; ALL stands for the four edges, NONE for no edge.
 */
public final class BorderEdge {
    public static final BorderEdge NONE = new BorderEdge();
    public static final BorderEdge ALL = new BorderEdge();
    public static final BorderEdge TOP = new BorderEdge();
    public static final BorderEdge BOTTOM = new BorderEdge();
    public static final BorderEdge LEFT = new BorderEdge();
    public static final BorderEdge RIGHT = new BorderEdge();

    private BorderEdge() {
    }
}
