package unnamed;

/**
 * The fuseable subscriber base for a conditional downstream: the same upstream handling, fusion
 * and terminal rules as {@link BasicFuseableSubscriber}, with the downstream kept as a
 * {@link ConditionalSubscriber} so that {@code tryOnNext} can pass on whether an item was taken.
 */
public abstract class FuseableConditionalSubscriber<T, R> extends BasicFuseableSubscriber<T, R> implements ConditionalSubscriber<T> {

    public final ConditionalSubscriber<? super R> downstream;

    public FuseableConditionalSubscriber(ConditionalSubscriber<? super R> downstream) {
        super(downstream);
        this.downstream = downstream;
    }
}
