/*
 * Turns a (value, throwable) completion callback into the resumption of a Kotlin continuation.
 * apply forwards to resume, which resumes with the value on success or with a failure Result
 * otherwise. Once cont is null, later calls do nothing.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;
import org.jetbrains.annotations.Nullable;

public final class CompletionResumer<T> implements BiFunction<T, Throwable, Unit> {
    @Nullable
    @JvmField
    public volatile Continuation<? super T> cont;

    public CompletionResumer(@Nullable Continuation<? super T> cont) {
        this.cont = cont;
    }

    public void resume(@Nullable T value, @Nullable Throwable throwable) {
        // Reading the volatile field once means a concurrent write cannot change it between the
        // null check and the resume.
        Continuation<? super T> cont = this.cont;

        if (cont == null) {
            return;
        }

        if (throwable == null) {
            Result.Companion b = Result.Companion;
            // A successful Kotlin Result is the bare value, so the value is passed unwrapped.
            cont.resumeWith(value);
        } else {
            // Report the original failure instead of its CompletionException wrapper
            CompletionException ce = throwable instanceof CompletionException ? (CompletionException) throwable : null;

            if (ce != null) {
                Throwable cause = ce.getCause();

                if (cause != null) {
                    throwable = cause;
                }
            }

            Result.Companion b = Result.Companion;
            // Example: a CompletionException with an IOException cause resumes with the
            // IOException, and one with no cause resumes with itself.
            cont.resumeWith(ResultKt.createFailure(throwable));
        }
    }

    @Override
    public Unit apply(T value, Throwable throwable) {
        this.resume(value, throwable);
        return Unit.INSTANCE;
    }
}
