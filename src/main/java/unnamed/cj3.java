package unnamed;

import com.google.common.collect.ForwardingMapEntry;

/**
 * A map entry that forwards every call to delegate() (Guava's ForwardingMapEntry under its
 * obfuscated name).
 */
public abstract class cj3<K, V> extends ForwardingMapEntry<K, V> {
    protected cj3() {
    }
}
