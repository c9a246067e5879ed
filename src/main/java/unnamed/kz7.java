package unnamed;

import java.util.Map;

/**
 * The arch-core SafeIterableMap (obfuscated kz7): a map kept as a doubly linked list of entries in
 * insertion order. b get (the entry of a key), f put (appends a new entry), g putIfAbsent (the
 * stored value, or null after putting), h remove (the removed value, or null).
 */
public class kz7<K, V> {
    public c_2<K, V> start;
    public c_2<K, V> end;
    public int size;

    public c_2<K, V> b(K k) {
        c_2<K, V> current = start;
        while (current != null) {
            if (current.a.equals(k)) {
                break;
            }
            current = current.c;
        }
        return current;
    }

    public c_2<K, V> f(K key, V v) {
        c_2<K, V> newEntry = new c_2<>(key, v);
        size++;
        if (end == null) {
            start = newEntry;
            end = newEntry;
            return newEntry;
        }
        end.c = newEntry;
        newEntry.d = end;
        end = newEntry;
        return newEntry;
    }

    public V g(K key, V v) {
        c_2<K, V> entry = b(key);
        if (entry != null) {
            return entry.b;
        }
        f(key, v);
        return null;
    }

    public V h(K key) {
        c_2<K, V> toRemove = b(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        if (toRemove.d != null) {
            toRemove.d.c = toRemove.c;
        } else {
            start = toRemove.c;
        }
        if (toRemove.c != null) {
            toRemove.c.d = toRemove.d;
        } else {
            end = toRemove.d;
        }
        toRemove.c = null;
        toRemove.d = null;
        return toRemove.b;
    }

    /** An entry: a key, b value, c next entry, d previous entry. */
    public static class c_2<K, V> implements Map.Entry<K, V> {
        public final K a;
        public final V b;
        public c_2<K, V> c;
        public c_2<K, V> d;

        public c_2(K key, V value) {
            a = key;
            b = value;
        }

        @Override
        public K getKey() {
            return a;
        }

        @Override
        public V getValue() {
            return b;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException();
        }
    }
}
