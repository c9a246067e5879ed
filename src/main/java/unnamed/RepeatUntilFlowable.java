/*
 * Subscribes to the source again each time it completes, until the stop condition returns true,
 * and forwards every item and error downstream. The downstream receives one
 * SwitchableSubscription, once. Every new upstream subscription is handed to that same arbiter, so
 * requests carry over between rounds. The inner subscriber counts the items of each round and
 * reports that count to the arbiter before subscribing again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Repeats a Flowable sequence until the stop condition returns true or the current
 * subscription is cancelled.
 *
 * @param <T> the value type
 */
public final class RepeatUntilFlowable<T> extends AbstractOperator<T, T> {

    public final StopCondition until;

    public RepeatUntilFlowable(AbstractFlowable<T> source, StopCondition until) {
        super(source);
        this.until = until;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        SwitchableSubscription sa = new SwitchableSubscription(false);
        // Downstream gets the arbiter before the first upstream subscription, so it can request
        // even before the source exists.
        s.onSubscribe(sa);
        RepeatUntilSubscriber<T> rs = new RepeatUntilSubscriber<>(s, until, sa, source);
        rs.resubscribe();
    }

    public static final class RepeatUntilSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final Subscriber2<? super T> actual;
        public final SwitchableSubscription subscriptionArbiter;
        public final Publisher<? extends T> source;
        public final StopCondition until;

        /**
         * Number of items emitted since the last resubscribe. It is settled with the arbiter
         * before the next round.
         */
        public long produced;

        public RepeatUntilSubscriber(Subscriber2<? super T> actual, StopCondition until, SwitchableSubscription sa,
                Publisher<? extends T> source) {
            this.actual = actual;
            this.subscriptionArbiter = sa;
            this.source = source;
            this.until = until;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscriptionArbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            produced++;

            actual.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // An error ends the sequence; it is never repeated.
            actual.onError(t);
        }

        @Override
        public void onComplete() {
            boolean b;

            // The condition is checked only when a round completes. If it throws, fatal errors are
            // rethrown and any other error goes to onError.
            try {
                b = until.getAsBoolean();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                actual.onError(e);
                return;
            }

            if (b) {
                actual.onComplete();
            } else {
                resubscribe();
            }
        }

        public void resubscribe() {
            // The AtomicInteger counts pending resubscribes, and only the caller that moves it
            // from 0 runs the loop. For example, if the source completes synchronously inside
            // subscribe, the nested call only moves 1 to 2. addAndGet(-1) then leaves 1, so the
            // loop runs again instead of recursing.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {

                    // A cancelled arbiter stops all further rounds.
                    if (subscriptionArbiter.isCancelled()) {
                        return;
                    }

                    long c = produced;
                    if (c != 0L) {
                        // produced is zeroed before the arbiter is told, so each item is counted
                        // only once.
                        produced = 0L;
                        subscriptionArbiter.produced(c);
                    }

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
