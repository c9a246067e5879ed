package unnamed;

/**
 * Holds a Subscription and cancels it when disposed.
 */
public final class CancelableValue extends ReferenceDisposable<Subscription> {
    private static final long serialVersionUID = -707001650852963139L;

    @Override
    public void onDisposed(@NonNull2 Subscription t) {
        t.cancel();
    }

    public CancelableValue(Subscription d) {
        super(d);
    }
}
