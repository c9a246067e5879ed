package unnamed;

/**
 * Gives the name a property is written under.
 */
public interface NameFilter extends SerializeFilter {
    String process(Object object, String name, Object value);
}
