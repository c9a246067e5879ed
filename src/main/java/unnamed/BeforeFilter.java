package unnamed;

/**
 * A filter that writes something before an object's properties.
 */
public interface BeforeFilter extends SerializeFilter {
}
