package unnamed;

/**
 * A Flowable that shares one upstream run among its subscribers: subscribers attach first, and the
 * run starts only on {@link #connect}, which hands the run's disposable to the given consumer.
 */
public abstract class ConnectableFlowable2<T> extends AbstractFlowable<T> {
    public abstract void connect(Consumer2<? super Disposable3> connection);
}
