package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;

/**
 * Stateless and shared. It ignores the message and returns Unit at once, never suspending.
 */
public final class UnitSuspendHandler implements Flow<Object> {
    @NotNull
    public static final UnitSuspendHandler INSTANCE = new UnitSuspendHandler();

    @Override
    @Nullable2
    public Object collect(@NotNull FlowCollector<? super Object> message , @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
