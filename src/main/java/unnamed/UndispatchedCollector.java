/*
 * Emits each value inside a fixed coroutine context without dispatching. The constructor captures
 * the context's thread-context state once and wraps the target collector in an EmitRefCollector.
 * emit then passes the context, value, state and wrapper to ChannelFlowKt.withContextUndispatched.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Collector that runs the wrapped collector's emit in the given context without dispatching.
 */
public final class UndispatchedCollector<T> implements FlowCollector<T> {

    @NotNull
    public final CoroutineContext context;

    @NotNull
    public final Object contextState;

    @NotNull
    public final Function2<T, Continuation<? super Unit>, Object> collector;

    public UndispatchedCollector(@NotNull FlowCollector<? super T> collector, @NotNull CoroutineContext context) {
        this.context = context;
        // Computed once in the constructor and reused on every emit instead of being recomputed
        // for each value.
        this.contextState = ThreadContextKt.threadContextElements(context);

        // The wrapper is built with a null continuation. Each invoke makes a fresh copy through
        // create that carries the real continuation and the value.
        this.collector = (Function2) new EmitRefCollector(collector, null);
    }

    @Nullable
    @Override
    public Object emit(T value, @NotNull Continuation<? super Unit> continuation) {
        Object result = ChannelFlowKt.withContextUndispatched(context, value, contextState, collector, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result is
        // reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
