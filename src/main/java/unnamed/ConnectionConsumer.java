package unnamed;

/**
 * Keeps the connection that {@link ConnectableObservable#connect()} hands out.
 */
public final class ConnectionConsumer implements Consumer2<Disposable3> {
    public Disposable3 disposable;

    @Override
    public void accept(Disposable3 d) {
        this.disposable = d;
    }
}
