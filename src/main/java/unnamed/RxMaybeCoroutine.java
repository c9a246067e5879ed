package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * The coroutine behind a Maybe made by RxMaybeKt: a null result completes the Maybe, another
 * result is its success, a failure its error; what the Maybe cannot take any more (it was
 * disposed) goes to the context's exception handling.
 */
public final class RxMaybeCoroutine<T> extends AbstractCoroutine<T> {
    public final MaybeEmitter<T> emitter;

    public RxMaybeCoroutine(CoroutineContext context, MaybeEmitter<T> emitter) {
        super(context, false, true);
        this.emitter = emitter;
    }

    @Override
    public void onCompleted(T value) {
        try {
            if (value == null) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(value);
            }
        } catch (Throwable e) {
            ExceptionReporter.reportException(e, getContext());
        }
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        try {
            if (emitter.tryOnError(cause)) {
                return;
            }
        } catch (Throwable e) {
            ExceptionsKt.addSuppressed(cause, e);
        }
        ExceptionReporter.reportException(cause, getContext());
    }
}
