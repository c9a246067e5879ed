package unnamed;

import java.util.Map;

/**
 * The arch-core SafeIterableMap: a map kept as a doubly linked list of entries in insertion order.
 * get gives the entry of a key, put appends a new entry, putIfAbsent gives the stored value (or null
 * after putting), remove the removed value (or null).
 */
public class SafeIterableMap<K, V> {
    public Entry<K, V> start;
    public Entry<K, V> end;
    public int size;

    public Entry<K, V> get(K k) {
        Entry<K, V> current = start;
        while (current != null) {
            if (current.key.equals(k)) {
                break;
            }
            current = current.next;
        }
        return current;
    }

    public Entry<K, V> put(K key, V v) {
        Entry<K, V> newEntry = new Entry<>(key, v);
        size++;
        if (end == null) {
            start = newEntry;
            end = newEntry;
            return newEntry;
        }
        end.next = newEntry;
        newEntry.previous = end;
        end = newEntry;
        return newEntry;
    }

    public V putIfAbsent(K key, V v) {
        Entry<K, V> entry = get(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, v);
        return null;
    }

    public V remove(K key) {
        Entry<K, V> toRemove = get(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        if (toRemove.previous != null) {
            toRemove.previous.next = toRemove.next;
        } else {
            start = toRemove.next;
        }
        if (toRemove.next != null) {
            toRemove.next.previous = toRemove.previous;
        } else {
            end = toRemove.previous;
        }
        toRemove.next = null;
        toRemove.previous = null;
        return toRemove.value;
    }

    /** An entry: its key, value, next entry and previous entry. */
    public static class Entry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException();
        }
    }
}
