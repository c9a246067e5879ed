package unnamed;

/**
 * A labeled element.
 */
public interface Labeled extends Element {
    /**
     * Adds a string label to the element.
     */
    String getLabel();
}
