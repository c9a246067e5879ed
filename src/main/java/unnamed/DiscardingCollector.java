/*
 * Provides a stateless Consumer4 whose accept ignores both the value and the continuation and
 * completes at once with Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collector that discards every value it receives.
 */
public final class DiscardingCollector implements Consumer4<Object> {
    /**
     * The class holds no state, so this one shared object can serve every caller.
     */
    @NotNull
    public static final DiscardingCollector INSTANCE = new DiscardingCollector();

    @Override
    @Nullable
    public Object accept(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
