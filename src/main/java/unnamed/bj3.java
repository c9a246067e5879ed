package unnamed;

import com.google.common.collect.ForwardingMap;

/**
 * A map that forwards every call to delegate() (Guava's ForwardingMap under its obfuscated name).
 */
public abstract class bj3<K, V> extends ForwardingMap<K, V> {
    protected bj3() {
    }
}
