/*
 * Single-method interface mapping a node to an iterable of nodes.
 */
package unnamed;

@Beta
public interface SuccessorProvider<N> {
   Iterable<? extends N> successors(N node);
}
