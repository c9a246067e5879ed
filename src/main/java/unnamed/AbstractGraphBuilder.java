package unnamed;

import com.google.common.graph.ElementOrder;

/**
 * What a graph builder fixes before build: directedness (set at construction), whether an edge
 * may join a node to itself (no by default), the order nodes are returned in (insertion by
 * default) and the expected node count (absent by default).
 */
public abstract class AbstractGraphBuilder<N> {
    public final boolean directed;
    public boolean allowsSelfLoops = false;
    public ElementOrder<N> nodeOrder = ElementOrder.insertion();
    public Optional2<Integer> expectedNodeCount = Optional2.absent();

    public AbstractGraphBuilder(boolean directed) {
        this.directed = directed;
    }
}
