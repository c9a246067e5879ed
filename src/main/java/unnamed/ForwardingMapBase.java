package unnamed;

import com.google.common.collect.ForwardingMap;

/**
 * A map that forwards every call to delegate() (a base over Guava's ForwardingMap).
 */
public abstract class ForwardingMapBase<K, V> extends ForwardingMap<K, V> {
    protected ForwardingMapBase() {
    }
}
