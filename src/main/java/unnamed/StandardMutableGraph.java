package unnamed;

import com.google.common.graph.AbstractGraph;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.MutableGraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The mutable graph a GraphBuilder builds: each node keeps the set of its successors and, when
 * directed, of its predecessors; in an undirected graph both are the node's neighbours. Nodes come
 * back in the builder's node order.
 */
public final class StandardMutableGraph<N> extends AbstractGraph<N> implements MutableGraph<N> {
    private static final int DEFAULT_NODE_COUNT = 10;

    private final boolean directed;
    private final boolean allowsSelfLoops;
    private final ElementOrder<N> nodeOrder;
    private final Map<N, Set<N>> successors;
    private final Map<N, Set<N>> predecessors;

    @SuppressWarnings("unchecked")
    public StandardMutableGraph(AbstractGraphBuilder<? super N> builder) {
        this.directed = builder.directed;
        this.allowsSelfLoops = builder.allowsSelfLoops;
        this.nodeOrder = (ElementOrder<N>) builder.nodeOrder;
        int expected = builder.expectedNodeCount.or(DEFAULT_NODE_COUNT);
        this.successors = newNodeMap(nodeOrder, expected);
        this.predecessors = directed ? newNodeMap(nodeOrder, expected) : successors;
    }

    @SuppressWarnings("unchecked")
    private static <N> Map<N, Set<N>> newNodeMap(ElementOrder<N> order, int expected) {
        switch (order.type()) {
            case UNORDERED:
                return new HashMap<>(expected);
            case SORTED:
                return new TreeMap<>(order.comparator());
            default:
                return new LinkedHashMap<>(expected);
        }
    }

    private Set<N> checkedSuccessors(N node) {
        Set<N> set = successors.get(node);
        if (set == null) {
            throw new IllegalArgumentException("Node " + node + " is not an element of this graph.");
        }
        return set;
    }

    @Override
    public Set<N> nodes() {
        return Collections.unmodifiableSet(successors.keySet());
    }

    @Override
    public boolean isDirected() {
        return directed;
    }

    @Override
    public boolean allowsSelfLoops() {
        return allowsSelfLoops;
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return nodeOrder;
    }

    @Override
    public Set<N> successors(N node) {
        return Collections.unmodifiableSet(checkedSuccessors(node));
    }

    @Override
    public Set<N> predecessors(N node) {
        checkedSuccessors(node);
        return Collections.unmodifiableSet(predecessors.get(node));
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        if (!directed) {
            return successors(node);
        }
        Set<N> adjacent = new LinkedHashSet<>(predecessors(node));
        adjacent.addAll(successors.get(node));
        return Collections.unmodifiableSet(adjacent);
    }

    @Override
    public boolean addNode(N node) {
        Preconditions2.checkNotNull(node);
        if (successors.containsKey(node)) {
            return false;
        }
        successors.put(node, new LinkedHashSet<N>());
        if (directed) {
            predecessors.put(node, new LinkedHashSet<N>());
        }
        return true;
    }

    @Override
    public boolean putEdge(N nodeU, N nodeV) {
        Preconditions2.checkNotNull(nodeU);
        Preconditions2.checkNotNull(nodeV);
        if (!allowsSelfLoops && nodeU.equals(nodeV)) {
            throw new IllegalArgumentException("Cannot add self-loop edge on node " + nodeU
                    + ", as self-loops are not allowed.");
        }
        addNode(nodeU);
        addNode(nodeV);
        boolean added = successors.get(nodeU).add(nodeV);
        predecessors.get(nodeV).add(nodeU);
        return added;
    }

    @Override
    public boolean putEdge(EndpointPair<N> endpoints) {
        checkOrdering(endpoints);
        return putEdge(endpoints.nodeU(), endpoints.nodeV());
    }

    @Override
    public boolean removeNode(N node) {
        Set<N> nodeSuccessors = successors.get(node);
        if (nodeSuccessors == null) {
            return false;
        }
        for (N successor : nodeSuccessors) {
            if (!successor.equals(node)) {
                predecessors.get(successor).remove(node);
            }
        }
        if (directed) {
            for (N predecessor : predecessors.get(node)) {
                if (!predecessor.equals(node)) {
                    successors.get(predecessor).remove(node);
                }
            }
            predecessors.remove(node);
        }
        successors.remove(node);
        return true;
    }

    @Override
    public boolean removeEdge(N nodeU, N nodeV) {
        Set<N> uSuccessors = successors.get(nodeU);
        if (uSuccessors == null || !successors.containsKey(nodeV)) {
            return false;
        }
        boolean removed = uSuccessors.remove(nodeV);
        predecessors.get(nodeV).remove(nodeU);
        return removed;
    }

    @Override
    public boolean removeEdge(EndpointPair<N> endpoints) {
        checkOrdering(endpoints);
        return removeEdge(endpoints.nodeU(), endpoints.nodeV());
    }

    private void checkOrdering(EndpointPair<?> endpoints) {
        if (endpoints.isOrdered() != directed) {
            throw new IllegalArgumentException(
                    "Mismatch: endpoints' ordering is not compatible with directionality of the graph");
        }
    }
}
