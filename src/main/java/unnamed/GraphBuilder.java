/*
 * Fluent builder for mutable graphs: the factories fix direction, setters record self-loop,
 * node-order and expected-count options, and build hands the builder itself to
 * StandardMutableGraph.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.MutableGraph;

@Beta
public final class GraphBuilder<N> extends AbstractGraphBuilder<N> {

  public GraphBuilder(boolean directed) {
    super(directed);
  }

  public static GraphBuilder<Object> undirected() {
    return new GraphBuilder(false);
  }

  public static GraphBuilder<Object> directed() {
    return new GraphBuilder(true);
  }

  /**
   * Copies direction, self-loops and node order from the graph, but not the expected node count.
   */
  public static <N> GraphBuilder<N> from(Graph<N> graph) {
    return (new GraphBuilder(graph.isDirected()))
      .allowsSelfLoops(graph.allowsSelfLoops())
      .nodeOrder(graph.nodeOrder());
  }

  public GraphBuilder<N> expectedNodeCount(int expectedNodeCount) {
    // checkNonNegative rejects negative counts before the value is wrapped.
    this.expectedNodeCount = Optional2.of(Checks2.checkNonNegative(expectedNodeCount, "expectedNodeCount"));
    return this;
  }

  public <N1 extends N> GraphBuilder<N1> nodeOrder(ElementOrder<N1> nodeOrder) {
    // Only an unchecked cast, so the same builder comes back, and earlier references to it also
    // carry the new order.
    GraphBuilder<N1> newBuilder = this.cast();
    newBuilder.nodeOrder = Preconditions.checkNotNull(nodeOrder);
    return newBuilder;
  }

  public GraphBuilder<N> allowsSelfLoops(boolean allowsSelfLoops) {
    this.allowsSelfLoops = allowsSelfLoops;
    return this;
  }

  public <N1 extends N> MutableGraph<N1> build() {
    return new StandardMutableGraph(this);
  }
  public final <N1 extends N> GraphBuilder<N1> cast() {
    return (GraphBuilder<N1>) this;
  }

}
