package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.Collection;
import java.util.Map;

/**
 * A hash multimap (Guava's HashMultimap): each key keeps a set of
 * values, so a value put twice under a key is kept once.
 */
public final class HashMultiValueMap<K, V> implements MultiValueMap<K, V> {
    private final HashMultimap<K, V> multimap = HashMultimap.create();

    private HashMultiValueMap() {
    }

    /** A new empty multimap. */
    public static <K, V> HashMultiValueMap<K, V> create() {
        return new HashMultiValueMap<>();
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
