package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Suppliers of new collections for the buffering operators.
 */
public final class CollectionSuppliers {
    private CollectionSuppliers() {
    }

    /** A supplier of new ArrayLists with the given capacity. */
    @SuppressWarnings("unchecked")
    public static <U> Callable<U> collectionSupplier(int capacity) {
        return () -> (U) new ArrayList<Object>(capacity);
    }
}
