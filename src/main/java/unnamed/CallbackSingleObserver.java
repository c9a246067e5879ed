/*
 * Coroutine that hands its final result or failure to a SingleEmitter. If the emitter does not
 * accept a failure, or throws while taking the result, the throwable is sent to ExceptionReporter
 * with this coroutine's context so it is not silently lost.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import org.jetbrains.annotations.NotNull;

public final class CallbackSingleObserver<T> extends AbstractCoroutine<T> {
    @NotNull
    public final SingleEmitter<T> callback;

    public CallbackSingleObserver(@NotNull CoroutineContext context, @NotNull SingleEmitter<T> callback) {
        super(context, false, true);
        this.callback = callback;
    }

    @Override
    public void onCancelled(@NotNull Throwable throwable, boolean isCheckedException) {
        boolean isConsumed = false;
        try {
            // If tryOnError returns false or throws, the code falls through to the report below; a
            // throw from the emitter is attached as suppressed to the original failure, so one
            // report carries both.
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
    public void onCompleted(@NotNull T value) {
        try {
            // A failure inside onSuccess is reported, not rethrown.
            callback.onSuccess(value);
        } catch (Throwable e) {
            ExceptionReporter.reportException(e, getContext());
        }
    }
}
