/*
 * Implements List over a CopyOnWriteArrayList and keeps a typed array snapshot of it. Every
 * mutating method delegates to the backing list and then clears the snapshotStale flag. get,
 * toArray() and getCachedArray rebuild the snapshot only when that flag is false. Search, size,
 * iteration and subList bypass the snapshot and go straight to the backing list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CachedArrayList<E> implements List<E> {
    /**
     * Passed to List.toArray on each rebuild. Under that contract an array large enough is filled
     * and returned itself; otherwise a new array of the same runtime type is allocated.
     */
    public final E[] emptyArrayTemplate;
    // true while cachedArray matches the contents of backingList
    public AtomicBoolean snapshotStale = new AtomicBoolean(false);
    public CopyOnWriteArrayList<E> backingList;
    /**
     * Null until the first rebuildSnapshot call.
     */
    public E[] cachedArray;

    /**
     * The flag starts false, so the first get or toArray call builds the snapshot.
     */
    public CachedArrayList(E[] cachedArray) {
        this.backingList = new CopyOnWriteArrayList<>();
        this.emptyArrayTemplate = cachedArray;
    }

    /**
     * addIfAbsent leaves the list unchanged for a duplicate, but the snapshot is still
     * invalidated.
     */
    public void addUnique(E element) {
        backingList.addIfAbsent(element);
        invalidateSnapshot();
    }

    @Override
    public void add(int i, E aCache) {
        backingList.add(i, aCache);
        invalidateSnapshot();
    }

    @Override
    public boolean add(E element) {
        boolean added = backingList.add(element);
        invalidateSnapshot();
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        boolean modified = backingList.addAll(index, c);
        invalidateSnapshot();
        return modified;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean modified = backingList.addAll(c);
        invalidateSnapshot();
        return modified;
    }

    public E[] getCachedArray() {
        ensureSnapshot();
        return cachedArray;
    }

    /**
     * true means cachedArray matches the list; despite the field's name, true is the fresh state.
     */
    public final boolean isSnapshotValid() {
        return snapshotStale.get();
    }

    @Override
    public void clear() {
        backingList.clear();
        invalidateSnapshot();
    }

    @Override
    public boolean contains(Object o) {
        return backingList.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return backingList.containsAll(c);
    }

    /**
     * Called after every mutation, even one that changed nothing, such as removing an absent
     * element.
     */
    public final void invalidateSnapshot() {
        snapshotStale.set(false);
    }

    public final void rebuildSnapshot() {
        snapshotStale.set(true);
        cachedArray = backingList.toArray(emptyArrayTemplate);
    }

    /**
     * Without an intervening mutation, successive reads reuse one array instead of copying the
     * list each time.
     */
    public final void ensureSnapshot() {
        if (!isSnapshotValid()) {
            rebuildSnapshot();
        }
    }

    @Override
    public E get(int i) {
        // Indexes the snapshot, so an out-of-range index throws ArrayIndexOutOfBoundsException, a
        // subclass of IndexOutOfBoundsException.
        ensureSnapshot();
        return cachedArray[i];
    }

    @Override
    public int indexOf(Object o) {
        return backingList.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return backingList.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        // CopyOnWriteArrayList iterators walk the array as it was when they were created and do
        // not see later changes.
        return backingList.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return backingList.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return backingList.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return backingList.listIterator(index);
    }

    @Override
    public E remove(int i) {
        E removed = backingList.remove(i);
        invalidateSnapshot();
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = backingList.remove(o);
        invalidateSnapshot();
        return removed;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean modified = backingList.removeAll(c);
        invalidateSnapshot();
        return modified;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean modified = backingList.retainAll(c);
        invalidateSnapshot();
        return modified;
    }

    @Override
    public E set(int index, E element) {
        E old = backingList.set(index, element);
        invalidateSnapshot();
        return old;
    }

    @Override
    public int size() {
        return backingList.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return backingList.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        ensureSnapshot();
        // Every caller gets the same array instance until the next mutation followed by a rebuild.
        return cachedArray;
    }

    @Override
    public <T> T[] toArray(T[] a) {
        ensureSnapshot();
        // Filled and typed per the List.toArray contract, not shared with the cached array.
        return backingList.toArray(a);
    }
}
