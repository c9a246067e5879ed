/*
 * Collects every item of a flowable source into one container and emits that container as a single
 * value when the source completes. subscribeActual first asks initialSupplier for a fresh
 * container, then subscribes a CollectSubscriber that passes each item and that container to
 * collector. fuse() instead builds a FlowableCollect over the same three inputs. The subscriber
 * requests items without limit, and its done flag lets at most one terminal signal reach
 * downstream.
 */
package unnamed;

import java.util.Objects;

public final class CollectIntoObservable<T, U> extends Single2<U> implements FlowableFusible<U> {
    private static short[] $ = {8020, 8040, 8037, 7968, 8041, 8046, 8041, 8052, 8041, 8033, 8044, 8019, 8053, 8048, 8048, 8044, 8041, 8037, 8050, 7968, 8050, 8037, 8052, 8053, 8050, 8046, 8037, 8036, 7968, 8033, 7968, 8046, 8053, 8044, 8044, 7968, 8054, 8033, 8044, 8053, 8037};
    public final BiConsumer<? super U, ? super T> collector;
    public final Supplier<? extends U> initialSupplier;
    public final AbstractFlowable<T> source;

    public CollectIntoObservable(AbstractFlowable<T> source, Supplier<? extends U> initialSupplier, BiConsumer<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public AbstractFlowable<U> fuse() {
        return new FlowableCollect<>(this.source, this.initialSupplier, this.collector);
    }

    @Override
    public void subscribeActual(SingleObserver2<? super U> observer) {
        Object container;
        try {
            // Each subscription gets its own container, so subscribers never share collected
            // state. A null container is rejected here, so that failure goes to the observer
            // through the catch below rather than surfacing later inside the collector.
            container = this.initialSupplier.get();
            Objects.requireNonNull(container, $(0, 41, 7936));
        } catch (Throwable error) {
            // After the throwIfFatal check, the failure is sent to the observer through
            // ErrorSubscriptions.error, and the source is never subscribed.
            ExceptionHelper.throwIfFatal(error);
            ErrorSubscriptions.error(error, observer);
            return;
        }
        this.source.subscribe(new CollectSubscriber(observer, container, this.collector));
    }

    /**
     * Holds the per-subscription state. It receives upstream items, changes the container, and is
     * also the Disposable2 handed to downstream in onSubscribe.
     */
    public static final class CollectSubscriber<T, U> implements FlowableSubscriber<T>, Disposable2 {
        public final BiConsumer<? super U, ? super T> collector;
        public final U container;
        /**
         * Set by the first terminal event. After that, onNext and onComplete do nothing and
         * onError sends the error elsewhere.
         */
        public boolean done;
        public final SingleObserver2<? super U> downstream;
        public Subscription upstream;

        public CollectSubscriber(SingleObserver2<? super U> downstream, U container, BiConsumer<? super U, ? super T> collector) {
            this.downstream = downstream;
            this.collector = collector;
            this.container = container;
        }

        @Override
        public void dispose() {
            // Cancels upstream, then swaps in the CANCELLED marker, which isDisposed checks by
            // identity.
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // Swapping in CANCELLED after a terminal event makes isDisposed return true from
                // then on.
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onSuccess(this.container);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (this.done) {
                // A second error after termination cannot go downstream, so it is handed to
                // RxJavaPlugins2.onError instead.
                RxJavaPlugins2.onError(error);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(error);
        }

        @Override
        public void onNext(T item) {
            if (!this.done) {
                try {
                    // If the collector fails, upstream is cancelled before onError so the source
                    // stops emitting. The error then becomes the one terminal signal, and done
                    // blocks any further items.
                    this.collector.accept(this.container, item);
                } catch (Throwable error) {
                    ExceptionHelper.throwIfFatal(error);
                    this.upstream.cancel();
                    onError(error);
                }
            }
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate decides whether this subscription is accepted given the current upstream.
            // Only an accepted one is stored, announced downstream and asked for Long.MAX_VALUE
            // items, meaning no demand limit while collecting.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }
    }

    // XOR-decodes a slice of the encoded table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ $[start + index]);
        }
        return new String(chars);
    }
}
