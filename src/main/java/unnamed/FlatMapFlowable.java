package unnamed;

/**
 * Maps each upstream item into an inner source with the mapper and relays the results
 * to the downstream {@link Subscriber2}.
 *
 * @param <T> the upstream element type
 * @param <R> the output element type
 */
public final class FlatMapFlowable<T, R> extends AbstractFlowable<R> {
    /** The upstream source. */
    public final Publisher<T> source;
    /** The function mapping upstream items into inner sources. */
    public final FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper;
    /** Whether errors are delayed. */
    public final boolean delayErrors;

    /**
     * Constructs a FlatMapFlowable instance with the given source and mapper.
     * @param source the upstream source
     * @param mapper the function returning the inner sources
     * @param delayErrors whether errors are delayed
     */
    public FlatMapFlowable(Publisher<T> source,
                           FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        // Each downstream subscription gets its own MainSubscriber and its own subscription to the
        // upstream. Only mapper and delayErrors are shared between them.
        source.subscribe(new FlatMapOperator.MainSubscriber<>(s, mapper, delayErrors));
    }
}
