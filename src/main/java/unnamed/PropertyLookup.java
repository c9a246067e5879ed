package unnamed;

/**
 * Answers the value of a named property, or null when it has none.
 */
public interface PropertyLookup {

    String getProperty(String key);
}
