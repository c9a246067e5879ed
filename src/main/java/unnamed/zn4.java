package unnamed;

/**
 * A filter that picks properties by their labels.
 */
public interface zn4 extends SerializeFilter {
}
