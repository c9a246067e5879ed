package unnamed;

import com.google.common.collect.Table;

/**
 * A table of values by row key and column key (Guava's Table under its obfuscated name).
 */
public interface ry8<R, C, V> extends Table<R, C, V> {
}
