/*
 * Forwards every ListIterator call to the iterator that subclasses return from delegate(), so a
 * subclass overrides only the calls it wants to change.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ListIterator;

@CompatibleAnnotation
public abstract class DelegatingListIterator<E> extends DelegatingIterator<E> implements ListIterator<E> {

	@Override
	public void
	add(E e) {
		delegate().add(e);
	}

	@Override
	public boolean
	hasPrevious() {
		return delegate().hasPrevious();
	}

	/**
	 * Narrowed to ListIterator so that previous, set and add can be forwarded.
	 */
	@Override
	public abstract ListIterator<E> delegate();

	@Override
	public int
	nextIndex() {
		return delegate().nextIndex();
	}

	@CanIgnoreReturnValue
	@Override
	public E
	previous() {
		return delegate().previous();
	}

	@Override
	public int
	previousIndex() {
		return delegate().previousIndex();
	}

	@Override
	public void
	set(E e) {
		delegate().set(e);
	}
}
