package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import java.util.Set;

/**
 * Query-only graph view over nodes of type N. No method declared here changes the graph.
 */
public interface Graph<N> extends SuccessorProvider<N>, PredecessorProvider<N> {
    Set<N> adjacentNodes(N node);

    boolean allowsSelfLoops();

    boolean containsEdge(EndpointPair<N> endpointPair);

    int degree(N node);

    Set<EndpointPair<N>> edges();

    int inDegree(N node);

    Set<EndpointPair<N>> incidentEdges(N node);

    boolean isDirected();

    boolean hasEdgeBetween(N nodeU, N nodeV);

    Set<N> nodes();

    ElementOrder<N> nodeOrder();

    int outDegree(N node);

    Set<N> predecessors(N node);

    Set<N> successors(N node);
}
