package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An unchangeable list (Guava's ImmutableList).
 */
public final class UnchangeableList<E> extends AbstractList<E> {
    private final ImmutableList<E> elements;

    private UnchangeableList(ImmutableList<E> elements) {
        this.elements = elements;
    }

    /** A list of the given elements, in their order. */
    public static <E> UnchangeableList<E> copyOf(Collection<? extends E> elements) {
        return new UnchangeableList<>(ImmutableList.copyOf(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
