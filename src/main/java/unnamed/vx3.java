package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.Collection;
import java.util.Map;

/**
 * A hash multimap (Guava's HashMultimap under its obfuscated name): each key keeps a set of
 * values, so a value put twice under a key is kept once.
 */
public final class vx3<K, V> implements MultiValueMap<K, V> {
    private final HashMultimap<K, V> multimap = HashMultimap.create();

    private vx3() {
    }

    /** create(). */
    public static <K, V> vx3<K, V> M() {
        return new vx3<>();
    }

    @Override
    public boolean put(K key, V value) {
        return multimap.put(key, value);
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        return multimap.asMap();
    }
}
