/*
 * Sends a coroutine exception to a global error hook and skips cancellation. If the hook itself
 * throws, the original exception goes to the coroutine exception handler instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionReporter {
    public static final void reportException(@NonNull final Throwable exception, @NonNull CoroutineContext context) {
        if (exception instanceof CancellationException) {
            return;
        }
        try {
            RxJavaPlugins2.onError(exception);
        } catch (Throwable throwable) {
            // The hook's own failure stays attached to the original as a suppressed exception.
            ExceptionsKt.addSuppressed(exception, throwable);
            CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
        }
    }
}
