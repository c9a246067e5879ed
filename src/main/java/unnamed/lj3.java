package unnamed;

import com.google.common.collect.ForwardingSet;

/**
 * A set that forwards every call to delegate() (Guava's ForwardingSet under its obfuscated name).
 */
public abstract class lj3<E> extends ForwardingSet<E> {
    protected lj3() {
    }
}
