package unnamed;

/**
 * The Observable form of {@link SingleFlatMapCompletable}: maps each upstream item into a
 * completable source, emits no items and ends when the upstream and every inner source have
 * completed, or with the (collected, when errors are delayed) error.
 */
public final class FlatMapCompletableObservable<T> extends Observable2<T> {
    public final ObservableSource2<T> source;
    public final FunctionAction<? super T, ? extends CompletableSource2> mapper;
    public final boolean delayErrors;

    public FlatMapCompletableObservable(ObservableSource2<T> source,
            FunctionAction<? super T, ? extends CompletableSource2> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new SingleFlatMapCompletable.FlatMapCompletableObserver<T>(new CompletableObserver2() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        }, mapper, delayErrors));
    }
}
