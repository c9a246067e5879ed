package unnamed;

import com.google.common.collect.Table;

/**
 * A table of values by row key and column key (Guava's Table).
 */
public interface RowColumnTable<R, C, V> extends Table<R, C, V> {
}
