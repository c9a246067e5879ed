package unnamed;

/**
 * Returns the predecessors of a node. The result is any Iterable, so callers can only iterate it.
 */
@Beta
public interface PredecessorProvider<N> {
   Iterable<? extends N> predecessors(N node);
}
