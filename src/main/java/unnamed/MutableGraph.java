/*
 * Declares a graph that can be changed. Each of its six operations takes nodes or an endpoint pair
 * and returns a boolean that callers may ignore.
 */
package unnamed;

import com.google.common.graph.EndpointPair;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Immutable;

@Immutable
public interface MutableGraph<N> extends Graph<N> {
    @CanIgnoreReturnValue
    boolean C(EndpointPair<N> endpoints);

    @CanIgnoreReturnValue
    boolean D(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean o(N node);

    @CanIgnoreReturnValue
    boolean p(N node);

    @CanIgnoreReturnValue
    boolean q(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean r(EndpointPair<N> endpoints);
}
