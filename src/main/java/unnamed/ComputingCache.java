package unnamed;

import com.google.common.cache.LoadingCache;

/**
 * A cache that computes a missing value with its loader (Guava's LoadingCache);
 * built by ComputingCacheBuilder.
 */
public final class ComputingCache<K, V> {
    private final LoadingCache<K, V> cache;

    ComputingCache(LoadingCache<K, V> cache) {
        this.cache = cache;
    }

    /**
     * The cached or newly loaded value; a failure of the loader comes as
     * UncheckedExecutionException.
     */
    public V getUnchecked(K key) {
        return cache.getUnchecked(key);
    }
}
