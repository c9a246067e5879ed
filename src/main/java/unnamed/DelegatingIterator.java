package unnamed;

import java.util.Iterator;

/** An iterator that forwards every call to {@link #delegate()}; subclasses supply the delegate. */
public abstract class DelegatingIterator<E> implements Iterator<E> {

    public abstract Iterator<E> delegate();

    @Override
    public boolean hasNext() {
        return delegate().hasNext();
    }

    @Override
    public E next() {
        return delegate().next();
    }

    @Override
    public void remove() {
        delegate().remove();
    }
}
