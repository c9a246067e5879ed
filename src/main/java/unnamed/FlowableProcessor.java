package unnamed;

/**
 * A Flowable that is also a Subscriber: what it receives it passes on to its own subscribers.
 */
public abstract class FlowableProcessor<T> extends AbstractFlowable<T> implements FlowableSubscriber<T> {

    /** True while at least one Subscriber is subscribed. */
    public abstract boolean hasSubscribers();

    /** True when it ended with an error. */
    public abstract boolean hasThrowable();

    /** True when it ended normally. */
    public abstract boolean hasComplete();

    /** The error it ended with, or null. */
    public abstract Throwable getThrowable();
}
