package unnamed;

import java.util.Collection;

/**
 * A collection that may hold an element more than once (the keys of a Multimap, one per value).
 */
@GwtCompatible
public interface Multiset<E> extends Collection<E> {
}
