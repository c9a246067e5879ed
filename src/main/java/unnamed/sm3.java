package unnamed;

import com.google.common.base.Function;

/**
 * A function from F to T (Guava's Function under its obfuscated name).
 */
public interface sm3<F, T> extends Function<F, T> {
}
