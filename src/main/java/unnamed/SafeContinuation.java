/*
 * Bridges a callback-style resume and a suspend call's return value by keeping the outcome in one
 * volatile field that moves through UNDECIDED, a stored result, COROUTINE_SUSPENDED and RESUMED.
 * The caller starts the operation with this object as its continuation, then calls getOrThrow: if
 * resumeWith already ran, the stored result comes back directly; if not, getOrThrow marks the
 * state suspended and a later resumeWith forwards the result to delegate. Compare-and-set through
 * RESULT_UPDATER decides which side wins when both race.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.PublishedApi;
import kotlin.Result;
import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
        version = "1.3"
)
@PublishedApi
public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    @NotNull
    public final Continuation<T> delegate;
    @Nullable
    private volatile Object result;

    private static short[] encoded = {
            5413,5426,5412,5410, 5435,5411,9199,9198,9191,9198,
            9196,9194,9215,9198,244,245,252,245,247,241,
            228,245,9586,9567,9537,9558,9554,9559,9546,9491,
            9537,9558,9536,9542,9566,9558,9559,20317,20335,20328,
            20331,20301,20321,20320,20346,20327,20320,20347,20335,20346,
            20327,20321,20320,20270,20328,20321,20348,20270
    };

    private static String decode(final int from, final int to, final int v) {

        final char[] out = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            final char c;
            c = (char) (encoded[from + i] ^ v);
            out[i] = c;
        }
        return new String(out);
    }

    @NotNull
    public static final Utils Companion = new Utils(null);
    /**
     * newUpdater needs the name of a volatile Object field declared in this class, produced here
     * by decode, and throws during class initialization if no such field exists.
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation, Object> RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, decode(0, 6, 5463));


    public SafeContinuation(@NotNull Continuation<? super T> delegate, @Nullable Object result) {
        this.delegate = (Continuation<T>) delegate;
        // Passing a ready result means getOrThrow returns it, or throws it, without suspending.
        this.result = result;
    }

    @PublishedApi
    public SafeContinuation(@NotNull Continuation<? super T> delegate) {
        this(delegate, CoroutineSingletons.UNDECIDED);
    }

    @Override
    @Nullable
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Nullable
    @PublishedApi
    public final Object getOrThrow() throws Throwable {
        Object result = this.result;
        CoroutineSingletons UNDECIDED = CoroutineSingletons.UNDECIDED;
        if (result == UNDECIDED) {
            // If this compare-and-set fails, resumeWith stored a value in between, so the field is
            // read again and handled below.
            if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, IntrinsicsKt.getCOROUTINE_SUSPENDED()))
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            result = this.result;
        }
        // RESUMED means resumeWith ran after suspension and already forwarded the result to
        // delegate, so the caller is still told it suspended.
        if (result == CoroutineSingletons.RESUMED) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else if (result instanceof Result.Failure) {
            // A failed Result is thrown rather than returned, so callers see the exception from
            // the suspend call.
            throw ((Result.Failure) result).exception;
        } else {
            return result;
        }
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    @Nullable
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> caller = delegate;
        return caller instanceof CoroutineStackFrame ? (CoroutineStackFrame) caller : null;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        while (true) {
            Object cur = this.result;
            CoroutineSingletons UNDECIDED = CoroutineSingletons.UNDECIDED;
            // Before getOrThrow decides, the result is only stored, and getOrThrow will return it.
            if (cur == UNDECIDED) {
                if (RESULT_UPDATER.compareAndSet(this, UNDECIDED, result)) {
                    return;
                }
            } else {
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a result was already
                // delivered, so a second resume throws IllegalStateException.
                if (cur != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    throw new IllegalStateException(decode(22,37,9523));
                }
                // The loop retries when a compare-and-set loses a race; only the winner of the
                // change from suspended to RESUMED forwards, so delegate is resumed at most once.
                if (RESULT_UPDATER.compareAndSet(this, IntrinsicsKt.getCOROUTINE_SUSPENDED(), CoroutineSingletons.RESUMED)) {
                    delegate.resumeWith(result);
                    return;
                }
            }
        }
    }

    @Override
    @NotNull
    public String toString() {
        return decode(37,58,20238) + delegate;
    }

    public static final class Utils {
        public Utils() {
        }

        public Utils(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static void annotations() {
        }
    }
}
