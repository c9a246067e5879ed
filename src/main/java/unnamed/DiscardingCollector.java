package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Collector that discards every value it receives.
 */
public final class DiscardingCollector implements Consumer4<Object> {
    @by5
    public static final DiscardingCollector INSTANCE = new DiscardingCollector();

    /**
     * Ignores the value and continuation, and always returns ug9.a.
     */
    @Override
    @Nullable2
    public Object accept(@Nullable2 Object value, @by5 Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
