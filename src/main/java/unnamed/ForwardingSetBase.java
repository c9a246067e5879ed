package unnamed;

import com.google.common.collect.ForwardingSet;

/**
 * A set that forwards every call to delegate() (a base over Guava's ForwardingSet).
 */
public abstract class ForwardingSetBase<E> extends ForwardingSet<E> {
    protected ForwardingSetBase() {
    }
}
