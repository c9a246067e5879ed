package unnamed;

import java.util.Set;

/**
 * The links of one node of a graph: its neighbour nodes and the value stored on each link.
 */
public interface NodeValueStore<N, V> {
    Set<N> predecessorNodes();

    Set<N> successorNodes();

    Set<N> nodes();

    V getValue(N node);

    V removeValue(N node);

    void removeNode(N node);

    V putValue(N node, V value);

    void setValue(N node, V value);
}
