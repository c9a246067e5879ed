/*
 * Coroutine with a Unit result whose failures are passed to the kotlinx handleCoroutineException
 * routine for its context, rather than left unhandled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import org.jetbrains.annotations.NotNull;

public class ErrorCallbackSubscriber extends AbstractCoroutine<Unit> {
    public ErrorCallbackSubscriber(@NotNull CoroutineContext dispatcher, boolean hasLoadIndicatorEnabled) {
        // The true argument sets up the parent job link; the caller's flag is passed as the
        // coroutine's initial active state.
        super(dispatcher, true, hasLoadIndicatorEnabled);
    }
    @Override // kotlinx.coroutines.JobSupport
    public boolean handleJobException(@NotNull Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
        // Returning true tells JobSupport that the exception has been handled.
        return true;
    }
}
