package unnamed;

import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

/**
 * A cache that computes a missing value with its loader (Guava's LoadingCache under its obfuscated
 * name); built by zm0.
 */
public final class ex4<K, V> {
    private final LoadingCache<K, V> cache;

    ex4(LoadingCache<K, V> cache) {
        this.cache = cache;
    }

    /**
     * getUnchecked(key): the cached or newly loaded value; a checked failure of the loader comes
     * as vf9, an unchecked one as it is.
     */
    public V q(K key) {
        try {
            return cache.getUnchecked(key);
        } catch (UncheckedExecutionException e) {
            throw new vf9(e.getCause());
        }
    }
}
