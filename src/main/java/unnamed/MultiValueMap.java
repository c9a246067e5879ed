package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A map from each key to several values (Guava's Multimap): asMap() is its map view, key to the
 * collection of that key's values.
 */
public interface MultiValueMap<K, V> {
    boolean put(K key, V value);

    Map<K, Collection<V>> asMap();
}
