package unnamed;

/**
 * Base of the Singles made from one Maybe upstream.
 */
public abstract class SourceOperator<T, R> extends Single2<R> {
    public final MaybeSource<T> source;

    public SourceOperator(MaybeSource<T> source) {
        this.source = source;
    }
}
