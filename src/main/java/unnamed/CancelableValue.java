/*
 * A ReferenceDisposable that holds a Subscription; onDisposed cancels the subscription it is
 * handed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CancelableValue extends ReferenceDisposable<Subscription> {
    private static final long serialVersionUID = -707001650852963139L;

    @Override
    public void onDisposed(@NotNull Subscription t) {
        t.cancel();
    }

    public CancelableValue(Subscription d) {
        super(d);
    }
}
