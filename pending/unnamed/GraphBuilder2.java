package unnamed;

@Beta
public final class GraphBuilder2<N, E> extends AbstractGraphBuilder<N> {


    public boolean allowsSelfLoops;

    public ElementOrder<? super E> edgeOrdering;
    public Optional2<Integer> expectedNodeCount;

    /**
     * Defaults are no self-loops and no expected node count.
     */
    public GraphBuilder2(boolean g) {
        super(g);
        this.allowsSelfLoops = false;
        this.edgeOrdering = ElementOrder.d();
        this.expectedNodeCount = Optional2.absent();
    }

    /**
     * Returns a {@link GraphBuilder2} created with {@code false}.
     */
    public static GraphBuilder2<Object, Object> newUndirectedBuilder() {
        return new GraphBuilder2<Object, Object>(false);
    }

    /**
     * Returns a {@link GraphBuilder2} created with {@code true}.
     */
    public static GraphBuilder2<Object, Object> newDirectedBuilder() {
        return new GraphBuilder2<Object, Object>(true);
    }

    /**
     * Returns a {@link GraphBuilder2} initialized with the characteristics of the given network.
     */
    public static <N, E> GraphBuilder2<N, E> copyOf(Network2<N, E> g) {
        return new GraphBuilder2<N, E>(g.isDirected())
                .allowsSelfLoops(g.allowsSelfLoops())
                .directed(g.isDirected())
                .nodeOrdering(g.nodeOrder())
                .edgeOrdering(g.edgeOrder());
    }

    public GraphBuilder2<N, E> allowsSelfLoops(boolean allowsSelfLoops) {
        this.allowsSelfLoops = allowsSelfLoops;
        return this;
    }

    public GraphBuilder2<N, E> directed(boolean directed) {
        this.b = directed;
        return this;
    }

    /**
     * Creates a new graph with the attributes of this {@link GraphBuilder2}.
     *
     * @param <N1> the node type of the graph to be built
     * @param <E1> the edge type of the graph to be built
     */
    public <N1 extends N, E1 extends E> MutableGraph2<N1, E1> build() {
        return new MutableGraphImpl<N1, E1>(this);
    }

    // Cast to allow type parameters to change.
    @SuppressWarnings("unchecked")
    public final <N1 extends N, E1 extends E> GraphBuilder2<N1, E1> cast() {
        // The same instance is returned, so the type-changing setters modify this builder rather
        // than a copy.
        return (GraphBuilder2<N1, E1>) this;
    }

    /**
     * @param edgeOrdering the ordering by which edges are returned
     */
    public <E1 extends E> GraphBuilder2<N, E1> edgeOrdering(ElementOrder<E1> edgeOrdering) {
        GraphBuilder2<N, E1> cast = cast();
        cast.edgeOrdering = (ElementOrder<? super E1>) Preconditions2.E(edgeOrdering);
        return cast;
    }

    public GraphBuilder2<N, E> expectedNodeCount(int expectedNodeCount) {
        // Absent until set; the count is stored wrapped in Optional2.
        this.expectedNodeCount = Optional2.of(Ints.b(expectedNodeCount));
        return this;
    }

    public GraphBuilder2<N, E> expectedEdgeCount(int expectedEdgeCount) {
        // Stored in the inherited field d, not on this class.
        this.d = Optional2.of(Ints.b(expectedEdgeCount));
        return this;
    }

    /**
     * @param nodeOrdering the ordering by which nodes are returned
     */
    public <N1 extends N> GraphBuilder2<N1, E> nodeOrdering(ElementOrder<N1> nodeOrdering) {
        GraphBuilder2<N1, E> cast = cast();
        cast.c = Preconditions2.E(nodeOrdering);
        return cast;
    }

}
