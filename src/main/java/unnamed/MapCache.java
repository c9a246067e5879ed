package unnamed;

import androidx.annotation.NonNull;
import java.util.HashMap;
import java.util.Map;

/**
 * An existing key keeps its entry: putIfAbsent returns the stored value and drops the new one.
 * remove removes from the map only after super.remove runs.
 */
@Keep2(Keep2.KeepTarget.c)
public class MapCache<K, V> extends SafeIterableMap<K, V> {

    public HashMap<K, SafeIterableMap.Entry<K, V>> entries = new HashMap<>();

    @Override
    public SafeIterableMap.Entry<K,V> get(K k){
        return entries.get(k);
    }

    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        SafeIterableMap.Entry<K, V> entry = get(key);
        if (entry != null) {
            return entry.value;
        }
        entries.put(key, put(key, value));
        return null;
    }

    @Override
    public V remove(@NonNull K key) {
        V v = super.remove(key);
        entries.remove(key);
        return v;
    }

    public Map.Entry<K, V> getEntry(K k) {
        // Absent keys return null instead of reading previous on a missing entry.
        if (contains(k)) {
            return entries.get(k).previous;
        }
        return null;
    }
}
