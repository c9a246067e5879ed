/*
 * Suspends coroutines either for a bounded time or until cancellation, each time through a
 * CancelSink built from the intercepted caller. delayMillis and delayNanos share one path: a
 * duration becomes whole milliseconds, and the Delay chosen by delayFromContext schedules the
 * resume on the sink. awaitCancellation is a two-state machine. Its frame,
 * AwaitCancellationContinuation, re-enters it from invokeSuspend with a flag bit in label that
 * marks a resumption.
 */
package unnamed;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDelay.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/DelayKt\n+ 2 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,162:1\n314#2,11:163\n314#2,11:174\n*S KotlinDebug\n*F\n+ 1 Delay.kt\nkotlinx/coroutines/DelayKt\n*L\n106#1:163,11\n127#1:174,11\n*E\n")
public final class DelayKt {
    private static short[] encoded = {6271, 6269, 6256, 6256, 6204, 6248, 6259, 6204, 6203, 6254, 6265, 6255, 6249, 6257,
            6265, 6203, 6204, 6270, 6265, 6266, 6259, 6254, 6265, 6204, 6203, 6261, 6258, 6250, 6259, 6263, 6265, 6203,
            6204, 6251, 6261, 6248, 6260, 6204, 6271, 6259, 6254, 6259, 6249, 6248, 6261, 6258, 6265};

    /**
     * Builds a string by XORing each entry of encoded, from start up to but not including end,
     * with key; end must not be below start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
    
    @Nullable
    public static final Object awaitCancellation(@NonNull Continuation<?> continuation) {
        AwaitCancellationContinuation continuationWrapper;
        // A frame coming back through invokeSuspend carries the sign bit in label, and clearing
        // that bit resumes the same frame; a first call or a foreign frame gets a fresh wrapper
        // around the caller.
        if (continuation instanceof AwaitCancellationContinuation) {
            continuationWrapper = (AwaitCancellationContinuation) continuation;
            if ((continuationWrapper.label & Integer.MIN_VALUE) != 0) {
                continuationWrapper.label -= Integer.MIN_VALUE;
            } else {
                continuationWrapper = new AwaitCancellationContinuation(continuation);
            }
        } else {
            continuationWrapper = new AwaitCancellationContinuation(continuation);
        }
        
        Object result = continuationWrapper.result;
        Object coroutineSuspended = IntrinsicsKt.getCoroutineSuspended();
        switch (continuationWrapper.label) {
            // On first entry the state moves to 1 before suspending, so the resumption takes the
            // case 1 branch. Nothing in this method schedules a resume of the sink.
            case 0:
                ResultKt.throwOnFailure(result);
                continuationWrapper.label = 1;
                CancelSink cancellableContinuation = new CancelSink(IntrinsicsJvmKt.intercepted(continuationWrapper), 1);
                cancellableContinuation.initCancellability();
                Object obj = cancellableContinuation.getResult();
                if (obj == IntrinsicsKt.getCoroutineSuspended()) {
                    DebugProbesKt.probeCoroutineSuspended(continuationWrapper);
                }
                // A result other than the suspension marker means the sink completed at once; this
                // function has no normal return value, so it throws instead.
                if (obj != coroutineSuspended) {
                    throw new KotlinNothingValueException();
                }
                return coroutineSuspended;
            case 1:
                // On resumption, throwOnFailure rethrows the failure stored in result, such as the
                // cancellation; any other outcome has no value to return.
                ResultKt.throwOnFailure(result);
                throw new KotlinNothingValueException();
            default:
                // Any label other than 0 or 1 is an invalid frame state.
                throw new IllegalStateException(decode(0, 47, 6172));
        }
    }

    @Nullable
    public static final Object delayMillis(long millis, @NonNull Continuation<? super Unit> continuation) {
        // Zero or negative delays return Unit at once, without suspending and without creating a
        // sink.
        if (millis <= 0) {
            return Unit.INSTANCE;
        }
        CancelSink cancellable = new CancelSink(IntrinsicsJvmKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Long.MAX_VALUE schedules nothing, so the sink stays suspended until something else
        // completes it, such as cancellation.
        if (millis < Long.MAX_VALUE) {
            delayFromContext(cancellable.getContext()).scheduleResumeAfterDelay(millis, cancellable);
        }
        Object state = cancellable.getResult();
        if (state == IntrinsicsKt.getCoroutineSuspended()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        // Returns the suspension marker while waiting, or Unit if the sink had already completed.
        return state == IntrinsicsKt.getCoroutineSuspended() ? state : Unit.INSTANCE;
    }

    @Nullable
    public static final Object delayNanos(long time, @NonNull Continuation<? super Unit> continuation) {
        // A positive duration below one millisecond becomes 1 in toDelayMillis and still suspends;
        // a zero or negative one becomes 0 and returns Unit immediately.
        Object delayMillis = delayMillis(toDelayMillis(time), continuation);
        return delayMillis == IntrinsicsKt.getCoroutineSuspended() ? delayMillis : Unit.INSTANCE;
    }

    public static final long toDelayMillis(long nanos) {
        // Example: half a millisecond has 0 whole milliseconds, and coerceAtLeast raises it to 1;
        // zero or negative durations skip that step and give 0.
        if (Duration.compare(nanos, Duration.Companion.getZero()) <= 0) {
            return 0L;
        }
        return IndicatorUtils.coerceAtLeast(Duration.getInWholeMilliseconds(nanos), 1L);
    }

    @NonNull
    public static final Delay delayFromContext(@NonNull CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        // Uses the context's interceptor only if it also implements Delay; otherwise it falls back
        // to MainDispatcherHolder.getMainDispatcher().
        Delay delay = element instanceof Delay ? (Delay) element : null;
        return delay == null ? MainDispatcherHolder.getMainDispatcher() : delay;
    }

    // Continuation state for the awaitCancellation suspend function
    @DebugMetadata(c = "kotlinx.coroutines.DelayKt", f = "Delay.kt", i = {}, l = {163}, m = "awaitCancellation", n = {}, s = {})
    static final class AwaitCancellationContinuation extends ContinuationImpl {
        // State of the machine in awaitCancellation; the sign bit is a transient flag set by
        // invokeSuspend and removed on re-entry.
        public int label;
        // Outcome delivered on resumption, checked by throwOnFailure in both states.
        public Object result;


        public AwaitCancellationContinuation(Continuation continuation) {
            super(continuation);
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NonNull Object result) {
            this.result = result;
            // Sets the re-entry flag so that awaitCancellation reuses this frame instead of
            // wrapping it again.
            this.label |= Integer.MIN_VALUE;
            return DelayKt.awaitCancellation(this);
        }
    }
}
