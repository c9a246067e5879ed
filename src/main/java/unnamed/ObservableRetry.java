package unnamed;

/**
 * Subscribes the source with an observer that is given the predicate to apply to errors.
 *
 * @param <T> the value type
 */
public final class ObservableRetry<T> extends SingleBase<T> {

    public final MaybeSource<T> source;

    public final Predicate<? super Throwable> predicate;

    public ObservableRetry(MaybeSource<T> source,
                           Predicate<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // Each subscription gets its own FilterObserver, so observer state is never shared between
        // subscribers.
        source.subscribe(new ThrowableFilter.FilterObserver<>(observer, predicate));
    }


}
