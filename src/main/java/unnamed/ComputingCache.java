package unnamed;

import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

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
     * The cached or newly loaded value; a checked failure of the loader comes
     * as CacheLoadException, an unchecked one as it is.
     */
    public V getUnchecked(K key) {
        try {
            return cache.getUnchecked(key);
        } catch (UncheckedExecutionException e) {
            throw new CacheLoadException(e.getCause());
        }
    }
}
