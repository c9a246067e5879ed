/*
 * A multiset backed by an h06 table that holds distinct elements and their counts. Count lookups
 * and indexed entries go straight to contents, and the total size is summed once in the
 * constructor. The view of distinct elements is built on first use and then cached. For
 * serialization the instance is swapped for a pair of parallel arrays, which rebuild a multiset
 * through an aa4 builder when read.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Ints;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@rv3(serializable = true, emulated = true)
public class SimpleMultiset<E> extends aa4<E> {
    public final transient h06<E> contents;
    public final transient int cachedSize;

    public static final SimpleMultiset<Object> EMPTY = new SimpleMultiset<>(h06.c());

    /**
     * Summing into a long keeps large per-element counts from overflowing during the loop.
     * Ints.saturatedCast then turns the total into the int size.
     */
    public SimpleMultiset(h06<E> contents) {
        this.contents = contents;

        long size = 0;
        // Example: counts Integer.MAX_VALUE and 1 sum to 2147483648 as a long, and saturatedCast
        // caps that at Integer.MAX_VALUE.
        for(int i = 0; i < contents.D(); ++i) {
            size += (long) contents.l(i);
        }
        this.cachedSize = Ints.saturatedCast(size);
    }

    @Override
    public int M0(@NullableDecl Object element) {
        return contents.g(element);
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public xq5.a<E> s(int index) {
        return contents.h(index);
    }

    @Override
    public int size() {
        // This is the total of all counts, not the number of distinct elements, which is
        // contents.D().
        return cachedSize;
    }

    /**
     * Set on the first d() call without locking, so concurrent first calls may each build a view
     * and the last write stays.
     */
    @LazyInit
    public transient ImmutableSet<E> entrySetCache;

    @Override
    public ImmutableSet<E> d() {
        // Reads the field once into a local, so the null check and the return see the same
        // reference.
        ImmutableSet<E> result = entrySetCache;
        if (result == null) {
            entrySetCache = result = new ElementSetView();
        }
        return result;
    }

    /**
     * Distinct elements only: size is the distinct count, get reads by index, and contains defers
     * to the enclosing multiset.
     */
    public final class ElementSetView extends ib4<E> {
        @Override
        public boolean contains(@NullableDecl Object object) {
            return SimpleMultiset.this.contains(object);
        }

        @Override
        public int size() {
            // A multiset holding a twice and b once reports 2 here but 3 from the outer size().
            return contents.D();
        }

        @Override
        public boolean g() {
            return true;
        }

        @Override
        public E get(int index) {
            return contents.j(index);
        }
    }

    @Override
    @uv3
    public Object writeReplace() {
        // Serialization writes a SerializedForm snapshot in place of this object, so the transient
        // fields are rebuilt rather than read back.
        return new SimpleMultiset.SerializedForm(this);
    }

    @uv3
    public static class SerializedForm implements Serializable {
        public final Object[] elements;
        public final int[] counts;

        public SerializedForm(xq5<?> multiset) {
            int distinct = multiset.entrySet().size();
            elements = new Object[distinct];
            counts = new int[distinct];
            int i = 0;
            // elements[i] is paired with counts[i] in entrySet iteration order.
            for (xq5.a<?> entry : multiset.entrySet()) {
                elements[i] = entry.a();
                counts[i] = entry.getCount();
                i++;
            }
        }

        public Object readResolve() {
            // The builder is sized to the distinct count, and each element is added once with its
            // stored count.
            aa4.b<Object> builder = new aa4.b<Object>(elements.length);
            for (int i = 0; i < elements.length; i++) {
                builder.k(elements[i], counts[i]);
            }
            return builder.e();
        }

        private static final long serialVersionUID = 0;
    }
}
