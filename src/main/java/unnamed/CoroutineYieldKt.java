/*
 * Implements a yield suspension: check that the coroutine is still active, then, when the
 * intercepted continuation is a DispatchedContinuation, hand it back to its dispatcher and
 * suspend; otherwise return Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineYieldKt {
    @Nullable
    public static final Object yield(@NotNull Continuation<? super Unit> continuation) {
        CoroutineContext context = continuation.getContext();
        // Throws the job's CancellationException when the context's job is no longer active, so a
        // cancelled coroutine fails here instead of yielding.
        JobKt.ensureActive(context);
        Continuation continuation2 = IntrinsicsKt.intercepted(continuation);
        DispatchedContinuation dispatchedContinuation = continuation2 instanceof DispatchedContinuation ?
                (DispatchedContinuation) continuation2 : null;
        Object result;
        if (dispatchedContinuation == null) {
            result = Unit.INSTANCE;
        } else if (dispatchedContinuation.dispatcher.isDispatchNeeded(context)) {
            dispatchedContinuation.dispatchYield$kotlinx_coroutines_core(context, Unit.INSTANCE);
            result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else {
            // The dispatcher said no dispatch is needed, so dispatchYield runs with a marker
            // element added to the context, and the marker's enabled flag read afterwards picks
            // the outcome.
            CoroutineFlagElement coroutineFlagElement = new CoroutineFlagElement();
            CoroutineContext context1 = context.plus(coroutineFlagElement);
            Unit unit = Unit.INSTANCE;
            dispatchedContinuation.dispatchYield$kotlinx_coroutines_core(context1, unit);
            if (coroutineFlagElement.enabled) {
                // With the flag set, yieldUndispatched returning true means suspend, and false
                // means go on at once with Unit.
                if (DispatchedContinuationKt.yieldUndispatched(dispatchedContinuation)) {
                    result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else {
                    result = unit;
                }
            } else {
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }

        // Debug probes are told of the suspension before COROUTINE_SUSPENDED is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
