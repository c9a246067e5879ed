package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An existing key keeps its entry: g returns the stored value and drops the new one. h removes
 * from the map only after super.h runs.
 */
@Keep2(Keep2.KeepTarget.c)
public class MapCache<K, V> extends kz7<K, V> {

    public HashMap<K, kz7.c_2<K, V>> entries = new HashMap<>();

    @Override
    public kz7.c_2<K,V> b(K k){
        return entries.get(k);
    }

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    public V g(@NonNull3 K key, @NonNull3 V value) {
        kz7.c_2<K, V> entry = b(key);
        if (entry != null) {
            return entry.b;
        }
        entries.put(key, f(key, value));
        return null;
    }

    @Override
    public V h(@NonNull3 K key) {
        V v = super.h(key);
        entries.remove(key);
        return v;
    }

    public Map.Entry<K, V> getEntry(K k) {
        // Absent keys return null instead of calling d on a missing entry.
        if (contains(k)) {
            return entries.get(k).d;
        }
        return null;
    }
}
