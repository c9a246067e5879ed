package unnamed;

public final class CallbackSingleObserver<T> extends k0<T> {
    @by5
    public final af8<T> callback;

    public CallbackSingleObserver(@by5 cj context, @by5 af8<T> callback) {
        super(context, false, true);
        this.callback = callback;
    }

    @Override
    public void O1(@by5 Throwable throwable, boolean isCheckedException) {
        boolean isConsumed = false;
        try {
            isConsumed = callback.a(throwable);
            if (isConsumed) {
                return;
            }
        } catch (Throwable t) {
            nk2.a(throwable, t);
        }
        pv7.a(throwable, getContext());
    }

    @Override
    public void P1(@by5 T value) {
        // An exception thrown by onSuccess goes to pv7.a with the context instead of propagating.
        try {
            callback.onSuccess(value);
        } catch (Throwable e) {
            pv7.a(e, getContext());
        }
    }
}
