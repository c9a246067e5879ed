/*
 * Exposes directed node connections backed by two edge-to-node maps that the constructor hands to
 * AbstractDirectedConnections. Every accessor casts the inherited outEdgeMap or inEdgeMap to
 * BidirectionalMap, so any map given to the constructor must be one. Node sets are read-only views
 * of map values, and incident edges come from the inverse of outEdgeMap.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class TwoWayGraph<N, E> extends AbstractDirectedConnections<N, E> {
   public TwoWayGraph(Map<E, N> sourceNodes, Map<E, N> targetNodes, int nodes) {
      super(sourceNodes, targetNodes, nodes);
   }

   @Override
   public Set<N> sourceNodes() {
      // A BidirectionalMap keeps its values unique, so values() can be returned as a Set; wrapping
      // it stops callers from changing the map through the view.
      Set<N> values = ((BidirectionalMap) this.outEdgeMap).values();
      Set<N> result = Collections.unmodifiableSet(values);
      return result;
   }

   @Override
   public Set<N> targetNodes() {
      Set<N> values = ((BidirectionalMap) this.inEdgeMap).values();
      Set<N> result = Collections.unmodifiableSet(values);
      return result;
   }

   @Override
   public Set<E> incidentEdges(N nodes) {
      // The inverse maps each node to its edge, and ConnectingEdgeSet is built over that inverse
      // for the given node.
      return new ConnectingEdgeSet<>(((BidirectionalMap) this.outEdgeMap).inverse(), nodes);
   }

   public static <N, E> TwoWayGraph<N, E> empty() {
      Map<E, N> firstEdges = HashBidirectionalMap.create(2);
      Map<E, N> secondEdges = HashBidirectionalMap.create(2);
      return new TwoWayGraph<>(firstEdges, secondEdges, 0);
   }

   public static <N, E> TwoWayGraph<N, E> of(Map<E, N> sourceNodes, Map<E, N> targetNodes, int nodes) {
      // Both maps pass through ImmutableBidirectionalMap.copyOf before construction, unlike
      // empty(), which uses HashBidirectionalMap instances.
      Map<E, N> sourceCopy = ImmutableBidirectionalMap.copyOf(sourceNodes);
      Map<E, N> targetCopy = ImmutableBidirectionalMap.copyOf(targetNodes);
      TwoWayGraph<N, E> graph = new TwoWayGraph<>(sourceCopy, targetCopy, nodes);
      return graph;
   }
}
