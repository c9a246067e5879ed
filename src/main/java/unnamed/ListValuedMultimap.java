/*
 * Specialises a map-backed multimap so each key's values form a List. get, removeAll and
 * replaceValues cast the superclass results to List, and subclasses supply createList.
 * emptyCollection returns an immutable empty list, and wrapCollection hands out unmodifiable list
 * views.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public abstract class ListValuedMultimap<K, V> extends MapBackedMultimap<K, V> implements KeyedListMultimap<K, V> {

    private static final long serialVersionUID = 6588350623831699109L;

    public ListValuedMultimap(Map<K, Collection<V>> map) {
        super(map);
    }

    @Override
    public abstract List<V> createList();

    @Override
    public List<V> emptyCollection() {
        return Collections.emptyList();
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        return super.asMap();
    }

    @CanIgnoreReturnValue
    @Override
    public List<V> removeAll(@NullableDecl Object key) {
        // Each cast to List needs the superclass to return a List; any other collection raises
        // ClassCastException at this line.
        return (List<V>) super.removeAll(key);
    }

    @CanIgnoreReturnValue
    @Override
    public List<V> replaceValues(
            @NullableDecl K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        return super.equals(object);
    }

    @Override
    public List<V> get(@NullableDecl K key) {
        return (List<V>) super.get(key);
    }

    @CanIgnoreReturnValue
    @Override
    public boolean put(@NullableDecl K key, @NullableDecl V value) {
        return super.put(key, value);
    }

    @Override
    public <E> Collection<E> wrapCollection(Collection<E> collection) {
        // The cast requires the given collection to be a List; the view blocks writes but still
        // shows later changes to the backing list.
        return Collections.unmodifiableList((List<E>) collection);
    }

    @Override
    public Collection<V> wrapList(K key, Collection<V> list) {
        // Casts the stored collection to List before wrapping, so it must be a List.
        return createWrappedList(key, (List<V>) list, null);
    }
}
