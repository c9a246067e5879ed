package unnamed;

/**
 * Subscribes to the upstream source through a {@link DelegatingObserver}.
 *
 * @param <T> the value type
 */
public final class ObservableWrapper<T> extends AbstractSingleToObservable<T, T> {

    public ObservableWrapper(Buffers<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(DownstreamObserver<? super T> observer) {
        // Every subscription wraps its observer in a new DelegatingObserver, so subscribers share
        // no state.
        source.subscribe(new DelegatingObserver<>(observer));
    }
}
