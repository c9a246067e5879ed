package unnamed;

/**
 * Computes the value of a key for a loading cache (Guava's CacheLoader under its obfuscated name).
 */
public abstract class qn0<K, V> {
    protected qn0() {
    }

    /** load(key). */
    public abstract V d(K key) throws Exception;
}
