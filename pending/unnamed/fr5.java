package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Every mutator returns a boolean that callers are free to ignore.
 */
@dx
public interface fr5<N> extends Graph2<N> {
    @CanIgnoreReturnValue
    boolean C(bh2<N> endpoints);

    @CanIgnoreReturnValue
    boolean D(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean o(N node);

    @CanIgnoreReturnValue
    boolean p(N node);

    @CanIgnoreReturnValue
    boolean q(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean r(bh2<N> endpoints);
}
