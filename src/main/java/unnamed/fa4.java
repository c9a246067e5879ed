package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * An unchangeable set that keeps the order its elements came in (Guava's ImmutableSet under its
 * obfuscated name).
 */
public final class fa4<E> extends AbstractSet<E> {
    private static final fa4<Object> EMPTY = new fa4<>(ImmutableSet.of());

    private final ImmutableSet<E> elements;

    private fa4(ImmutableSet<E> elements) {
        this.elements = elements;
    }

    /** copyOf(elements). */
    public static <E> fa4<E> p(Collection<? extends E> elements) {
        return new fa4<>(ImmutableSet.copyOf(elements));
    }

    /** of(): the empty set. */
    @SuppressWarnings("unchecked")
    public static <E> fa4<E> v() {
        return (fa4<E>) EMPTY;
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
