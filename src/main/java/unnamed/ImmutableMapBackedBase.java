package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;

import java.io.Serializable;
import java.util.Comparator;

/**
 * An unchangeable multimap kept as a map from each key to the set of its values, with the total
 * number of values; a key without values gives the empty set (sorted by the value comparator when
 * there is one).
 */
public class ImmutableMapBackedBase<K, V> implements Serializable {
    private static final long serialVersionUID = 0;

    private final ImmutableMap<K, ImmutableSet<V>> map;
    private final int size;
    private final ImmutableSet<V> emptySet;

    @SuppressWarnings("unchecked")
    public ImmutableMapBackedBase(ImmutableMap<K, ImmutableSet<V>> map, int size,
            Comparator<? super V> valueComparator) {
        this.map = map;
        this.size = size;
        this.emptySet = valueComparator == null
                ? ImmutableSet.<V>of() : ImmutableSortedSet.orderedBy((Comparator<V>) valueComparator).build();
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public ImmutableSet<V> get(K key) {
        ImmutableSet<V> values = map.get(key);
        return values != null ? values : emptySet;
    }

    public ImmutableMap<K, ImmutableSet<V>> asMap() {
        return map;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ImmutableMapBackedBase && map.equals(((ImmutableMapBackedBase<?, ?>) object).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
