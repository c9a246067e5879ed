package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * The app's name for androidx.collection.SimpleArrayMap.
 */
public class CompactMap<K, V> extends SimpleArrayMap<K, V> {
}
