package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * Where an error goes that the reactive side can no longer take: the global Rx error handler, or
 * the coroutine context's handler when that one throws. A cancellation is dropped.
 */
public final class pv7 {
    private pv7() {
    }

    public static void a(Throwable cause, CoroutineContext context) {
        if (cause instanceof CancellationException) {
            return;
        }
        try {
            RxJavaPlugins2.onError(cause);
        } catch (Throwable e) {
            ExceptionsKt.addSuppressed(cause, e);
            CoroutineExceptionHandlerKt.handleCoroutineException(context, cause);
        }
    }
}
