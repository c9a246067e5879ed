package unnamed;

/**
 * Base of the operators that work on one upstream source.
 */
public abstract class AbstractObservableUpstream<T, U> extends Observable2<U> implements SourceProvider4<T> {
    public final ObservableSource2<T> source;

    public AbstractObservableUpstream(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public final ObservableSource2<T> source() {
        return source;
    }
}
