package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ExceptionHandledContinuation<T> extends ScopeCoroutine<T> {

    public ExceptionHandledContinuation(@by5 CoroutineContext coroutineContext, @by5 Continuation<? super T> callback)
    {
        super(coroutineContext, callback);
    }

    /**
     * Returning true keeps ChildCancelledException away from handleException, which decides every
     * other error.
     */
    @Override
    public boolean childCancelled(@by5 Throwable error) {
        // A ChildCancelledException counts as handled; anything else is passed on
        if (error instanceof ChildCancelledException)
            return true;
        else
            return cancelImpl$kotlinx_coroutines_core(error);
    }
}
