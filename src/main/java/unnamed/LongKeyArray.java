package unnamed;

import androidx.collection.LongSparseArray;

/**
 * The app's name for androidx.collection.LongSparseArray.
 */
public class LongKeyArray<E> extends LongSparseArray<E> {
}
