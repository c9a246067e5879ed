package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public final class CallbackSingleObserver<T> extends AbstractCoroutine<T> {
    @by5
    public final SingleEmitter<T> callback;

    public CallbackSingleObserver(@by5 CoroutineContext context, @by5 SingleEmitter<T> callback) {
        super(context, false, true);
        this.callback = callback;
    }

    @Override
    public void onCancelled(@by5 Throwable throwable, boolean isCheckedException) {
        boolean isConsumed = false;
        try {
            isConsumed = callback.tryOnError(throwable);
            if (isConsumed) {
                return;
            }
        } catch (Throwable t) {
            ExceptionsKt.addSuppressed(throwable, t);
        }
        ExceptionReporter.reportException(throwable, getContext());
    }

    @Override
    public void onCompleted(@by5 T value) {
        // An exception thrown by onSuccess goes to pv7.a with the context instead of propagating.
        try {
            callback.onSuccess(value);
        } catch (Throwable e) {
            ExceptionReporter.reportException(e, getContext());
        }
    }
}
