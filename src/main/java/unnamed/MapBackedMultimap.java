/*
 * Abstract multimap base that passes its map of keys to value collections up to
 * AbstractMapBasedMultimap without changing it.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

@CompatibleAnnotation(emulated = true)
public abstract class MapBackedMultimap<K, V> extends AbstractMapBasedMultimap<K, V> {
    public MapBackedMultimap(Map<K, Collection<V>> map) {
        super(map);
    }
}
