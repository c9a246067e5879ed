package unnamed;

import com.google.common.base.Function;

/**
 * A function from F to T (Guava's Function), as a transform takes it.
 */
public interface TransformFunction<F, T> extends Function<F, T> {
}
