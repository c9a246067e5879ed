package unnamed;

/**
 * Subscribes to the upstream source through a {@link DelegatingObserver}.
 *
 * @param <T> the value type
 */
public final class ObservableWrapper<T> extends AbstractObservableUpstream<T, T> {

    public ObservableWrapper(Observable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // Every subscription wraps its observer in a new DelegatingObserver, so subscribers share
        // no state.
        source.subscribe(new DelegatingObserver<>(observer));
    }
}
