package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An unchangeable list (Guava's ImmutableList under its obfuscated name).
 */
public final class s94<E> extends AbstractList<E> {
    private final ImmutableList<E> elements;

    private s94(ImmutableList<E> elements) {
        this.elements = elements;
    }

    /** copyOf(elements). */
    public static <E> s94<E> o(Collection<? extends E> elements) {
        return new s94<>(ImmutableList.copyOf(elements));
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
