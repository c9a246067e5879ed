package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A map from each key to several values (Guava's Multimap under its obfuscated name): a() is its
 * map view, key to the collection of that key's values.
 */
public interface rq5<K, V> {
    boolean put(K key, V value);

    Map<K, Collection<V>> a();
}
