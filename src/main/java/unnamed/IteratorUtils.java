package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Iterators;

import java.util.Iterator;

/**
 * Iterator helpers over Guava's Iterators.
 */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    /** A live view that applies the function to each element as it is read. */
    public static <F, T> Iterator<T> transform(Iterator<F> fromIterator, Function<? super F, ? extends T> function) {
        return Iterators.transform(fromIterator, function);
    }

    /** The elements of each iterator in turn. */
    public static <T> Iterator<T> concat(Iterator<? extends Iterator<? extends T>> inputs) {
        return Iterators.concat(inputs);
    }
}
