package unnamed;

/**
 * Gives the name a property is written under.
 */
public interface mu5 extends SerializeFilter {
    String b(Object object, String name, Object value);
}
