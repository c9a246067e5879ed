/*
 * Skeletal map base whose public size, keySet, values and entrySet are final and only forward to
 * overridable *Impl hooks. Subclasses must supply entrySetImpl and put; sizeImpl, keySetImpl and
 * valuesImpl fall back to AbstractMap's versions, which work through entrySet and therefore end up
 * reading the subclass's entrySetImpl.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.AbstractMap;
import kotlin.jvm.internal.markers.KMutableMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Skeletal implementation of the {@link java.util.Map Map} interface.
 *
 * @see java.util.Map
 */
@SinceVersion(version = "1.1")
public abstract class MapBase<K, V> extends AbstractMap<K, V> implements Map<K, V>,
        KMutableMap {

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return entrySetImpl();
    }

    /**
     * Returns a raw Set, which entrySet hands back unchecked as Set<Map.Entry<K, V>>, so the
     * elements must really be Map.Entry objects.
     */
    public abstract Set entrySetImpl();

    @Override
    public final Set<K> keySet() {
        return (Set<K>) keySetImpl();
    }

    public Set<Object> keySetImpl() {
        return (Set<Object>) super.keySet();
    }

    @Override
    @Nullable
    public abstract V put(K key, V value);

    @Override
    public final int size() {
        return sizeImpl();
    }

    public int sizeImpl() {
        return super.size();
    }

    @Override
    public final Collection<V> values() {
        return (Collection<V>) valuesImpl();
    }

    public Collection<Object> valuesImpl() {
        return (Collection<Object>) super.values();
    }
}
