package unnamed;

/**
 * Computes the value of a key for a loading cache (Guava's CacheLoader).
 */
public abstract class CacheValueLoader<K, V> {
    protected CacheValueLoader() {
    }

    /** The value of key. */
    public abstract V load(K key) throws Exception;
}
