package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;

/**
 * Builds loading caches (Guava's CacheBuilder under its obfuscated name).
 */
public final class zm0<K, V> {
    private boolean weakKeys;

    private zm0() {
    }

    /** newBuilder(). */
    public static zm0<Object, Object> D() {
        return new zm0<>();
    }

    /** weakKeys(): keys are held weakly and compared by identity. */
    public zm0<K, V> M() {
        weakKeys = true;
        return this;
    }

    /** build(loader). */
    public <K1 extends K, V1 extends V> ComputingCache<K1, V1> b(final CacheValueLoader<? super K1, V1> loader) {
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        if (weakKeys) {
            builder = builder.weakKeys();
        }
        return new ComputingCache<>(builder.build(new CacheLoader<K1, V1>() {
            @Override
            public V1 load(K1 key) throws Exception {
                return loader.load(key);
            }
        }));
    }
}
