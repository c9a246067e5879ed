package unnamed;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * A table whose row keys are kept sorted. h() and m() return sorted row-keyed views.
 */
@GwtCompatible
public interface SortedTable<R, C, V> extends RowColumnTable<R, C, V> {
    SortedSet<R> h();

    SortedMap<R, Map<C, V>> m();
}
