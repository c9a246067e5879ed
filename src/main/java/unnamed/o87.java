package unnamed;

/**
 * Decides, before the value is read, whether a property of an object is written.
 */
public interface o87 extends SerializeFilter {
    boolean e(SerializeWriter serializer, Object object, String name);
}
