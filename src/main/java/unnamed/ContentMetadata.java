package unnamed;

/**
 * Values a cache stores for a key, by name.
 */
public interface ContentMetadata {

    /** The value stored under name, or defaultValue when there is none. */
    long get(String name, long defaultValue);
}
