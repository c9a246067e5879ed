package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Observable form of {@link AutoConnectFlowable}: connects the connectable source once the
 * given number of observers have subscribed, handing the connection to the consumer.
 */
public final class ObservableAutoConnect<T> extends Observable2<T> {
    public final ConnectableObservable<? extends T> source;
    public final int numberOfObservers;
    public final Consumer2<? super Disposable3> connection;
    public final AtomicInteger clients = new AtomicInteger();

    public ObservableAutoConnect(ConnectableObservable<? extends T> source, int numberOfObservers,
            Consumer2<? super Disposable3> connection) {
        this.source = source;
        this.numberOfObservers = numberOfObservers;
        this.connection = connection;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(observer);
        if (clients.incrementAndGet() == numberOfObservers) {
            source.connectConsumer(connection);
        }
    }
}
