/*
 * An empty Flow shared through INSTANCE: collect emits nothing to the collector and returns Unit
 * at once, so the collecting coroutine finishes without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnitSuspendHandler implements Flow<Object> {
    @NotNull
    public static final UnitSuspendHandler INSTANCE = new UnitSuspendHandler();

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super Object> message , @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
