package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

/**
 * Builds loading caches (Guava's CacheBuilder).
 */
public final class ComputingCacheBuilder<K, V> {
    private boolean weakKeys;

    private ComputingCacheBuilder() {
    }

    /** A builder with no settings. */
    public static ComputingCacheBuilder<Object, Object> newBuilder() {
        return new ComputingCacheBuilder<>();
    }

    /** Keys are held weakly and compared by identity. */
    public ComputingCacheBuilder<K, V> weakKeys() {
        weakKeys = true;
        return this;
    }

    /** A cache that computes missing values with loader. */
    public <K1 extends K, V1 extends V> LoadingCache<K1, V1> build(CacheLoader<? super K1, V1> loader) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        if (weakKeys) {
            builder = builder.weakKeys();
        }
        return builder.build(loader);
    }
}
