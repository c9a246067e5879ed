package unnamed;

/**
 * The flatMapMaybe subscribers of {@link FlatMapFlowable}: each upstream item is mapped to a
 * {@link MaybeSource}, whose success value (if any) is merged downstream by the flatMap merge
 * subscriber {@link FlatMapSubscriber}, with no limit on how many run at once.
 */
public final class FlatMapOperator {

    private FlatMapOperator() {
    }

    /** The main subscriber: merges the outcome of every inner Maybe within the downstream's demand. */
    public static final class MainSubscriber<T, R> implements FlowableSubscriber<T> {
        final FlowableSubscriber<T> merge;

        public MainSubscriber(Subscriber2<? super R> downstream,
                FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
            FunctionAction<T, Publisher<R>> toPublisher = t -> new MaybePublisher<R>(mapper.apply(t));
            this.merge = FlatMapSubscriber.create(downstream, toPublisher, delayErrors, Integer.MAX_VALUE,
                    Observable2.bufferSize());
        }

        @Override
        public void onSubscribe(Subscription s) {
            merge.onSubscribe(s);
        }

        @Override
        public void onNext(T t) {
            merge.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            merge.onError(t);
        }

        @Override
        public void onComplete() {
            merge.onComplete();
        }
    }

    /** A Maybe as a Publisher: its success value then completion, or its completion or error. */
    static final class MaybePublisher<R> implements Publisher<R> {
        final MaybeSource<? extends R> source;

        MaybePublisher(MaybeSource<? extends R> source) {
            this.source = source;
        }

        @Override
        public void subscribe(Subscriber2<? super R> subscriber) {
            source.subscribe(new MaybeSubscription<R>(subscriber));
        }
    }

    static final class MaybeSubscription<R> extends DeferredScalarSubscription<R> implements MaybeObserver<R> {
        private static final long serialVersionUID = 4109457741734051389L;

        Disposable3 upstream;

        MaybeSubscription(Subscriber2<? super R> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(R t) {
            complete(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.dispose();
        }
    }
}
