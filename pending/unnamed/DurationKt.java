/*
 * Adapts java.time.Duration arguments to millisecond-based coroutine, flow and channel helpers.
 * Every public wrapper passes its Duration through toMillisClamped and hands the resulting long to
 * the matching millisecond function in FlowKt, DelayKt, ChannelKt or TimeoutKt. Because of the
 * clamping, callers get no ArithmeticException from overflowing durations, and negative durations
 * arrive as zero.
 */
package unnamed;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DurationKt {

    /**
     * Converts the duration to milliseconds: non-positive durations give 0, positive durations of at most
     * one millisecond give 1, and durations beyond the range of a millisecond [Long] give [Long.MAX_VALUE].
     */
    public static final long toMillisClamped(Duration duration) {
        long millis;

        if (duration.compareTo(Duration.ZERO) <= 0) {
            millis = 0;
        } else if (duration.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
            // Any duration above zero and up to one millisecond lands here. For example, 500
            // microseconds becomes 1 instead of the 0 that toMillis would truncate to.
            millis = 1;
        } else if (duration.getSeconds() < 9223372036854775L || duration.getSeconds() == 9223372036854775L && duration.getNano() < 807000000) {
            millis = duration.toMillis();
        } else {
            // This covers durations at or beyond the millisecond range of a long, which saturate
            // instead of throwing.
            millis = Long.MAX_VALUE;
        }

        return millis;
    }

    @ExperimentalApi
    @NotNull
    public static final <T> SuspendFunction2<T> timeout(@NotNull SuspendFunction2<? extends T> receiver, @NotNull Duration timeout) {
        return FlowKt.timeoutFlow(receiver, DurationKt.toMillisClamped(timeout));
    }

    @Nullable
    public static final Object delay(@NotNull Duration duration, @NotNull Continuation<? super Unit> continuation) {
        Object result = DelayKt.delayMillis(DurationKt.toMillisClamped(duration), continuation);
        // The suspended marker must be returned unchanged so that the caller suspends. Any other
        // result means the delay finished without suspending, so Unit is returned in its place.
        if (result == IntrinsicsKt.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final <R> void emitWithTimeout(@NotNull SendChannel<? super R> receiver, @NotNull Duration delay, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
        ChannelKt.emitWithTimeout(receiver, DurationKt.toMillisClamped(delay), block);
    }

    @ExperimentalApi
    @NotNull
    public static final <T> SuspendFunction2<T> delayEmission(@NotNull SuspendFunction2<? extends T> receiver, @NotNull Duration delay) {
        return FlowKt.delayEmissionFlow(receiver, DurationKt.toMillisClamped(delay));
    }

    @Nullable
    public static final <T> Object withTimeout(@NotNull Duration duration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.withTimeoutInternal(DurationKt.toMillisClamped(duration), function2, continuation);
    }

    @Nullable
    public static final <T> Object withTimeoutOrNull(@NotNull Duration duration, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation) {
        return TimeoutKt.withTimeoutOrNullInternal(DurationKt.toMillisClamped(duration), function2, continuation);
    }
}
