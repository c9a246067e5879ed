package unnamed;

/**
 * A filter that picks properties by their labels.
 */
public interface LabelFilter extends SerializeFilter {
}
