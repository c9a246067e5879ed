package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Multimap kept as a map from each key to the collection of its values (made by createList). A key
 * is in the map only while it has values. get gives a live view: adding through it stores the
 * key's collection, emptying it drops the key.
 */
public abstract class AbstractMapBasedMultimap<K, V> implements Serializable {
    private static final long serialVersionUID = 2447537837011683357L;

    private final Map<K, Collection<V>> map;
    private int totalSize;

    protected AbstractMapBasedMultimap(Map<K, Collection<V>> map) {
        Preconditions2.checkArgument(map.isEmpty());
        this.map = map;
    }

    public abstract Collection<V> createList();

    public Collection<V> emptyCollection() {
        return wrapCollection(createList());
    }

    public <E> Collection<E> wrapCollection(Collection<E> collection) {
        return Collections.unmodifiableCollection(collection);
    }

    /** The live view of the key's values; lists are wrapped through createWrappedList. */
    public Collection<V> wrapList(K key, Collection<V> collection) {
        return collection instanceof List
                ? createWrappedList(key, (List<V>) collection, null)
                : wrapCollection(collection);
    }

    public final List<V> createWrappedList(K key, List<V> list, WrappedList ancestor) {
        return new WrappedList(key, list, ancestor);
    }

    public int size() {
        return totalSize;
    }

    public boolean isEmpty() {
        return totalSize == 0;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public Collection<V> get(K key) {
        Collection<V> collection = map.get(key);
        if (collection == null) {
            collection = createList();
        }
        return wrapList(key, collection);
    }

    public boolean put(K key, V value) {
        Collection<V> collection = map.get(key);
        if (collection == null) {
            collection = createList();
            if (collection.add(value)) {
                totalSize++;
                map.put(key, collection);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        } else if (collection.add(value)) {
            totalSize++;
            return true;
        }
        return false;
    }

    public Collection<V> removeAll(Object key) {
        Collection<V> collection = map.remove(key);
        if (collection == null) {
            return emptyCollection();
        }
        Collection<V> output = createList();
        output.addAll(collection);
        totalSize -= collection.size();
        collection.clear();
        return wrapCollection(output);
    }

    public Collection<V> replaceValues(K key, Iterable<? extends V> values) {
        Iterator<? extends V> iterator = values.iterator();
        if (!iterator.hasNext()) {
            return removeAll(key);
        }
        Collection<V> collection = map.get(key);
        if (collection == null) {
            collection = createList();
            map.put(key, collection);
        }
        Collection<V> oldValues = createList();
        oldValues.addAll(collection);
        totalSize -= collection.size();
        collection.clear();
        while (iterator.hasNext()) {
            if (collection.add(iterator.next())) {
                totalSize++;
            }
        }
        return wrapCollection(oldValues);
    }

    public void clear() {
        for (Collection<V> collection : map.values()) {
            collection.clear();
        }
        map.clear();
        totalSize = 0;
    }

    /** The map from each key to its values, read-only. */
    public Map<K, Collection<V>> asMap() {
        return Collections.unmodifiableMap(map);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        return object instanceof AbstractMapBasedMultimap
                && map.equals(((AbstractMapBasedMultimap<?, ?>) object).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    /**
     * A key's values as a list that writes through: the first value added stores the list under
     * the key, removing the last one drops the key.
     */
    public class WrappedList extends AbstractList<V> {
        final K key;
        List<V> delegate;
        final WrappedList ancestor;

        WrappedList(K key, List<V> delegate, WrappedList ancestor) {
            this.key = key;
            this.delegate = delegate;
            this.ancestor = ancestor;
        }

        private List<V> delegate() {
            Collection<V> current = map.get(key);
            if (current != null && current != delegate) {
                delegate = (List<V>) current;
            }
            return delegate;
        }

        @Override
        public V get(int index) {
            return delegate().get(index);
        }

        @Override
        public int size() {
            return delegate().size();
        }

        @Override
        public V set(int index, V element) {
            return delegate().set(index, element);
        }

        @Override
        public void add(int index, V element) {
            List<V> list = delegate();
            boolean wasEmpty = list.isEmpty();
            list.add(index, element);
            totalSize++;
            if (wasEmpty) {
                map.put(key, list);
            }
        }

        @Override
        public V remove(int index) {
            List<V> list = delegate();
            V value = list.remove(index);
            totalSize--;
            if (list.isEmpty()) {
                map.remove(key);
            }
            return value;
        }
    }
}
