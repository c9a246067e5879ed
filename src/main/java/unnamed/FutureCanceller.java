package unnamed;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation or completion handler that a future is bound to: when the suspended call is
 * cancelled or the job ends with a cause, the future is cancelled too, without interrupting a
 * running task; a normal end leaves it alone.
 */
public final class FutureCanceller implements Function1<Throwable, Unit> {
    private final Future<?> future;

    public FutureCanceller(Future<?> future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
        return Unit.INSTANCE;
    }
}
