package unnamed;

/**
 * A filter that writes something after an object's properties.
 */
public interface AfterFilter extends SerializeFilter {
}
