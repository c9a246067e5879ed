package unnamed;

import com.google.common.collect.ForwardingMapEntry;

/**
 * A map entry that forwards every call to delegate() (a base over Guava's
 * ForwardingMapEntry).
 */
public abstract class ForwardingMapEntryBase<K, V> extends ForwardingMapEntry<K, V> {
    protected ForwardingMapEntryBase() {
    }
}
