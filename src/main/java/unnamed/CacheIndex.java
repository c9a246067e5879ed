package unnamed;

import android.util.SparseArray;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The index of a media cache: each cached resource key gets a small int id, which the cache file
 * names carry instead of the key.
 */
public class CacheIndex {
    private final Map<String, Integer> idsByKey = new HashMap<>();
    private final SparseArray<String> keysById = new SparseArray<>();

    /** The id of the key, a new one (the lowest not in use) when the key has none yet. */
    public synchronized int getId(String key) {
        Integer id = idsByKey.get(key);
        if (id != null) {
            return id;
        }
        int newId = 0;
        while (keysById.get(newId) != null) {
            newId++;
        }
        idsByKey.put(key, newId);
        keysById.put(newId, key);
        return newId;
    }

    /** The key with the id, or null when no key has it. */
    @Nullable
    public synchronized String getKey(int id) {
        return keysById.get(id);
    }
}
