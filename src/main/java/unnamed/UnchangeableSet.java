package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * An unchangeable set that keeps the order its elements came in (Guava's
 * ImmutableSet).
 */
public final class UnchangeableSet<E> extends AbstractSet<E> {
    private static final UnchangeableSet<Object> EMPTY = new UnchangeableSet<>(ImmutableSet.of());

    private final ImmutableSet<E> elements;

    private UnchangeableSet(ImmutableSet<E> elements) {
        this.elements = elements;
    }

    /** A set of the given elements, in their order, each once. */
    public static <E> UnchangeableSet<E> copyOf(Collection<? extends E> elements) {
        return new UnchangeableSet<>(ImmutableSet.copyOf(elements));
    }

    /** The empty set. */
    @SuppressWarnings("unchecked")
    public static <E> UnchangeableSet<E> of() {
        return (UnchangeableSet<E>) EMPTY;
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
