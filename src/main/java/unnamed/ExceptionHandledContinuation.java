/*
 * Coroutine scope that treats a child's ChildCancelledException as handled, so that failure does
 * not cancel this scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import org.jetbrains.annotations.NotNull;

public final class ExceptionHandledContinuation<T> extends ScopeCoroutine<T> {

    public ExceptionHandledContinuation(@NotNull CoroutineContext coroutineContext, @NotNull Continuation<? super T> callback)
    {
        super(coroutineContext, callback);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable error) {
        // A ChildCancelledException counts as handled; anything else is passed on
        if (error instanceof ChildCancelledException)
            return true;
        else
            return cancelImpl$kotlinx_coroutines_core(error);
    }
}
