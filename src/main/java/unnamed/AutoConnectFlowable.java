package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps a connectable source and connects it once a given amount of subscribers
 * have subscribed.
 *
 * @param <T> the value type
 */
public final class AutoConnectFlowable<T> extends AbstractFlowable<T> {
    public final ConnectableFlowable2<? extends T> source;
    public final int requiredSubscribers;
    public final Consumer2<? super Disposable3> connection;
    public final AtomicInteger subscriberCounter;

    /**
     * Construct an AutoConnectFlowable with the given required number of subscribers,
     * a connectable source and a connection consumer.
     *
     * @param source the connectable source to connect
     * @param requiredSubscribers the required number of subscribers
     * @param connection the consumer passed to the source's connect call
     */
    public AutoConnectFlowable(ConnectableFlowable2<? extends T> source, int requiredSubscribers,
                               Consumer2<? super Disposable3> connection) {
        this.source = source;
        this.requiredSubscribers = requiredSubscribers;
        this.connection = connection;
        this.subscriberCounter = new AtomicInteger();
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        // Subscribe before counting so this subscriber is attached before connect starts emitting.
        source.subscribe(subscriber);
        // The atomic counter makes concurrent subscribes connect exactly once, when the count
        // equals requiredSubscribers. Later subscribers never reconnect, and a value of 0 or less
        // never connects.
        if (subscriberCounter.incrementAndGet() == requiredSubscribers) {
            source.connect(connection);
        }
    }
}
