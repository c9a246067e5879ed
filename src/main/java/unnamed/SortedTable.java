/*
 * Declares a GwtCompatible subtype of Guava's Table that keeps its row, column and value type
 * parameters.
 */
package unnamed;

import com.google.common.collect.Table;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

@GwtCompatible
public interface SortedTable<R, C, V> extends Table<R, C, V> {
    SortedSet<R> h();

    SortedMap<R, Map<C, V>> m();
}
