/*
 * Graph connections backed by one map from each edge to its node. nodes() reads the map's values
 * and incidentEdges(node) reads the inverse map, so both methods depend on edgeNodeMap being a
 * BidirectionalMap.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class MapBackedGraph<N, E> extends EdgeMapConnections<N, E>
{
    public MapBackedGraph(Map<E, N> elementNodeMap) {
        super(elementNodeMap);
    }

    public static <N, E> MapBackedGraph<N, E> create() {
        return new MapBackedGraph<>(HashBidirectionalMap.create(2));
    }

    public static <N, E> MapBackedGraph<N, E> copyOf(final Map<E, N> elementFromMap) {
        return new MapBackedGraph<>(ImmutableBidirectionalMap.copyOf(elementFromMap));
    }

    @Override
    public Set<N> nodes() {
        // The bidirectional map's value set serves as the node set. It is wrapped read-only, so
        // callers cannot remove nodes through it.
        return Collections.unmodifiableSet(((BidirectionalMap) this.edgeNodeMap).values());
    }

    @Override
    public Set<E> incidentEdges(final N node) {
        // The edges are looked up through the node-to-edge side of the same map.
        return new EdgesToNodeSet<>(((BidirectionalMap) this.edgeNodeMap).inverse(), node);
    }
}
