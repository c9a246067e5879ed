package unnamed;

/**
 * Base of the operators on one upstream {@link MaybeSource}.
 */
public abstract class MaybeSourceBase<T, R> extends SingleBase<R> {
    public final MaybeSource<T> source;

    public MaybeSourceBase(MaybeSource<T> source) {
        this.source = source;
    }
}
