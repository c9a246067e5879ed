package unnamed;

/**
 * Base of the backpressured operators that work on one upstream flowable.
 */
public abstract class AbstractOperator<T, R> extends AbstractFlowable<R> {
    public final AbstractFlowable<T> source;

    public AbstractOperator(AbstractFlowable<T> source) {
        this.source = java.util.Objects.requireNonNull(source, "source is null");
    }
}
