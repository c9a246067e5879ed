package unnamed;

import java.util.Iterator;

/**
 * Iterator that passes each element of a backing iterator through transform; removal goes to the
 * backing iterator.
 */
public abstract class ForwardingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backingIterator;

    public ForwardingIterator(Iterator<? extends F> backingIterator) {
        this.backingIterator = Preconditions2.checkNotNull(backingIterator);
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
