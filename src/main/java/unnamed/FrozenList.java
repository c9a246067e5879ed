package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list that cannot be changed once made: of(...) for a fixed few elements, builder() to
 * collect them one by one.
 */
public final class FrozenList<E> extends AbstractList<E> {
    private final List<E> elements;

    private FrozenList(List<E> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    @SafeVarargs
    public static <E> FrozenList<E> of(E... elements) {
        return new FrozenList<>(new ArrayList<>(Arrays.asList(elements)));
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    /** Collects elements in order; build() freezes a copy. */
    public static final class Builder<E> {
        private final ArrayList<E> elements = new ArrayList<>();

        public Builder<E> add(E element) {
            elements.add(element);
            return this;
        }

        public FrozenList<E> build() {
            return new FrozenList<>(new ArrayList<>(elements));
        }
    }
}
