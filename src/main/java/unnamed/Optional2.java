/*
 * Abstract optional value that is either a present non-null reference or absent. The factories
 * choose the subclass: absent and a null fromNullable give Absent, while other values are wrapped
 * in Present. presentInstances lazily yields only the values of present entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import com.google.common.collect.AbstractIterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible(serializable = true)
public abstract class Optional2<T> implements Serializable{
    public static <T> Optional2<T> absent() {
        return Absent.instance();
    }

    public static <T> Optional2<T> fromNullable(@NullableDecl T reference) {
        return reference == null ? absent() : new Present<>(reference);
    }

    public static <T> Optional2<T> of(T reference) {
        // Unlike fromNullable, a null here is not mapped to absent but is passed to
        // Preconditions2.checkNotNull.
        return new Present<>(Preconditions2.checkNotNull(reference));
    }

    @Beta
    public static <T> Iterable<T> presentInstances(
            final Iterable<? extends Optional2<? extends T>> iterables) {
        Preconditions2.checkNotNull(iterables);
        // Each call to iterator() starts a new pass over iterables.iterator(), so the source is
        // read lazily and can be walked more than once.
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return new AbstractIterator<T>() {
                    public final Iterator<? extends Optional2<? extends T>> optionals = Preconditions2.checkNotNull(iterables.iterator());

                    @Override
                    public T computeNext() {
                        // Absent entries are skipped; for example [of(a), absent(), of(b)] yields
                        // a and then b, and endOfData ends the iteration once the source runs out.
                        while (optionals.hasNext()) {
                            Optional2<? extends T> optional = optionals.next();
                            if (optional.isPresent()) {
                                return optional.get();
                            }
                        }
                        return endOfData();
                    }
                };
            }
        };
    }

    public abstract boolean isPresent();

    public abstract T get();

    public abstract T or(T defaultValue);

    public abstract Optional2<T> or(Optional2<? extends T> secondChoice);

    @Beta
    public abstract T or(Supplier2<? extends T> supplier);

    @NullableDecl
    public abstract T orNull();

    public abstract Set<T> asSet();

    public abstract <V> Optional2<V> transform(Converter<? super T, V> function);

    @Override
    public abstract boolean equals(@NullableDecl Object object);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();

    private static final long serialVersionUID = 0;
}
