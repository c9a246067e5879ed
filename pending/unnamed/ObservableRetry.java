package unnamed;

/**
 * Subscribes the source with an observer that is given the predicate to apply to errors.
 *
 * @param <T> the value type
 */
public final class ObservableRetry<T> extends RxSingle<T> {

    public final RxSingleBase<T> source;

    public final Predicate2<? super Throwable> predicate;

    public ObservableRetry(RxSingleBase<T> source,
                           Predicate2<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription gets its own FilterObserver, so observer state is never shared between
        // subscribers.
        source.subscribe(new ThrowableFilter.FilterObserver<>(observer, predicate));
    }


}
