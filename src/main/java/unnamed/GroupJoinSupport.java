package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The pieces a join of two Flowables is made of: the coordinator's callbacks, the subscriber of
 * each side's source and the subscriber of one value's end window.
 */
public final class GroupJoinSupport {
    private GroupJoinSupport() {
    }

    /** What the join's coordinator is told by its side and window subscribers. */
    public interface JoinListener {
        /** A side's source failed. */
        void leftError(Throwable ex);

        /** An end window failed. */
        void rightError(Throwable ex);

        void innerComplete(EndSubscriber sender);

        void innerValue(boolean isLeft, Object value);

        void innerClose(boolean isLeft, EndValue index);
    }

    /** A subscriber of the join that takes everything its source gives and can be disposed. */
    abstract static class UnboundedSubscriber extends AtomicReference<Subscription>
            implements FlowableSubscriber2<Object>, Disposable3 {
        private static final long serialVersionUID = 1883890389173668373L;

        @Override
        public void dispose() {
            SubscriptionHelper.cancel(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }
    }

    /** Subscribes to one side's source without bound and hands its values to the coordinator. */
    public static final class EndSubscriber extends UnboundedSubscriber {
        private static final long serialVersionUID = 1883890389173668373L;

        public final JoinListener parent;
        public final boolean isLeft;

        public EndSubscriber(JoinListener parent, boolean isLeft) {
            this.parent = parent;
            this.isLeft = isLeft;
        }

        @Override
        public void onNext(Object t) {
            parent.innerValue(isLeft, t);
        }

        @Override
        public void onError(Throwable t) {
            parent.leftError(t);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(this);
        }
    }

    /**
     * Watches the end window of the value at {@code index}: the window's first item or its
     * completion closes the value.
     */
    public static final class EndValue extends UnboundedSubscriber {
        private static final long serialVersionUID = 1883890389173668373L;

        public final JoinListener parent;
        public final boolean isLeft;
        public final int index;

        public EndValue(JoinListener parent, boolean isLeft, int index) {
            this.parent = parent;
            this.isLeft = isLeft;
            this.index = index;
        }

        @Override
        public void onNext(Object t) {
            if (SubscriptionHelper.cancel(this)) {
                parent.innerClose(isLeft, this);
            }
        }

        @Override
        public void onError(Throwable t) {
            parent.rightError(t);
        }

        @Override
        public void onComplete() {
            parent.innerClose(isLeft, this);
        }
    }
}
