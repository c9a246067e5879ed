package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Iterators;

import java.util.Iterator;

/**
 * Iterator helpers (Guava's Iterators under its obfuscated name).
 */
public final class dh4 {
    private dh4() {
    }

    /** A live view that applies the function to each element as it is read. */
    public static <F, T> Iterator<T> transform(Iterator<F> fromIterator, Function<? super F, ? extends T> function) {
        return Iterators.transform(fromIterator, function);
    }

    /** concat(inputs): the elements of each iterator in turn. */
    public static <T> Iterator<T> i(Iterator<? extends Iterator<? extends T>> inputs) {
        return Iterators.concat(inputs);
    }
}
