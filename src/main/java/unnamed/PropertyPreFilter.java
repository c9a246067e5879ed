package unnamed;

/**
 * Decides, before the value is read, whether a property of an object is written.
 */
public interface PropertyPreFilter extends SerializeFilter {
    boolean apply(SerializeWriter serializer, Object object, String name);
}
