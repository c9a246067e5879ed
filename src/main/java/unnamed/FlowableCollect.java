package unnamed;

import java.util.Objects;

/**
 * Collects every item of the source into one container made by initialSupplier for each
 * subscriber, and emits the container as its only item when the source completes.
 */
public final class FlowableCollect<T, U> extends AbstractOperator<T, U> {
    public final Supplier<? extends U> initialSupplier;
    public final BiConsumer<? super U, ? super T> collector;

    public FlowableCollect(AbstractFlowable<T> source, Supplier<? extends U> initialSupplier, BiConsumer<? super U, ? super T> collector) {
        super(source);
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(Subscriber2<? super U> subscriber) {
        U container;
        try {
            container = Objects.requireNonNull(initialSupplier.get(), "The initial value supplied is null");
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }
        source.subscribe(new CollectSubscriber<>(subscriber, container, collector));
    }

    public static final class CollectSubscriber<T, U> extends DeferredScalarSubscription<U> implements FlowableSubscriber<T> {
        public final BiConsumer<? super U, ? super T> collector;
        public final U container;
        public Subscription upstream;
        public boolean done;

        public CollectSubscriber(Subscriber2<? super U> downstream, U container, BiConsumer<? super U, ? super T> collector) {
            super(downstream);
            this.container = container;
            this.collector = collector;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            try {
                collector.accept(container, t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                upstream.cancel();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            complete(container);
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }
    }
}
