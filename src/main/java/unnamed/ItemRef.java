package unnamed;

/**
 * A scatter data set of a chart, as its shape renderers read it.
 */
public interface ItemRef {
    /** The size of a point's shape, in pixels. */
    float getSize();
}
