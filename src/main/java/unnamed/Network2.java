/*
 * Graph interface with distinct edge objects of type E between nodes of type N. It offers queries
 * on nodes, edges, endpoints, degrees and ordering, plus a plain node-graph view.
 */
package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
public interface Network2<N, E> extends SuccessorProvider<N>, PredecessorProvider<N> {
   Set<E> adjacentEdges(E edge);

   Set<N> adjacentNodes(N node);

   boolean allowsParallelEdges();

   boolean allowsSelfLoops();

   Graph<N> asGraph();

   int degree(N node);

   /**
    * The result is nullable, so callers must check it before use.
    */
   @NullableDecl
   E edgeConnecting(N nodeU, N nodeV);

   @NullableDecl
   E edgeConnectingEndpoints(EndpointPair<N> endpoints);

   ElementOrder<E> edgeOrder();

   Set<E> edges();

   Set<E> edgesConnecting(N nodeU, N nodeV);

   @Override
   boolean equals(@NullableDecl Object object);

   EndpointPair<N> endpointsOf(E edge);

   boolean hasEdge(EndpointPair<N> endpoints);

   boolean hasEdgeBetween(N nodeU, N nodeV);

   @Override
   int hashCode();

   Set<E> incidentEdges(N node);

   Set<E> inEdges(N node);

   int inDegree(N node);

   boolean isDirected();

   Set<N> nodes();

   ElementOrder<N> nodeOrder();

   Set<E> outEdges(N node);

   int outDegree(N node);

   /**
    * Narrows SuccessorProvider's Iterable result to a Set.
    */
   Set<N> successors(N node);

   Set<N> predecessors(N node);

   Set<E> parallelEdges(EndpointPair<N> endpoints);
}
