/*
 * Adapts AbstractList for subclasses that supply add, set, getItem and getSize. remove(int) and
 * size() are final and only forward to getItem and getSize, so all removal behaviour must live in
 * getItem.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMutableList;

@SinceVersion(version = "1.1")
public abstract class AbstractIndexedList<E> extends AbstractList<E> implements List<E>, KMutableList {
    @Override
    public abstract void add(int index, E element);

    // Removes the element at the given index and returns it.
    public abstract E getItem(int index);

    public abstract int getSize();

    @Override
    public abstract E set(int index, E element);

    @Override
    public final E remove(int index) {
        return getItem(index);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
