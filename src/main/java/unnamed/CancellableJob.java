/*
 * Job subtype that also supplies the CancellationException used as the cause when its child jobs
 * are cancelled. The interface and its nested DefaultImpls are marked internal and deprecated at
 * ERROR level. DefaultImpls offers static forms of the inherited Job and CoroutineContext
 * operations, and each one passes the job straight to Job.DefaultImpls.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface CancellableJob extends Job {
    @NotNull
    @InternalCoroutinesApi
    CancellationException getChildJobCancellationCause();

    final class DefaultImpls {
        @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
        public static void cancel(CancellableJob job) {
            // The cast to CancellationException selects the cancel(CancellationException)
            // overload, so this cancels with no specific cause.
            job.cancel((CancellationException) null);
        }

        /**
         * fold, get, minusKey and both plus overloads add no logic of their own; each one returns
         * whatever Job.DefaultImpls returns for the same receiver and argument.
         */
        public static <R> R fold(@NotNull CancellableJob job, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return Job.DefaultImpls.fold(job, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E get(@NotNull CancellableJob job, @NotNull CoroutineContext.Key<E> key) {
            return Job.DefaultImpls.get(job, key);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull CancellableJob job, @NotNull CoroutineContext.Key<?> key) {
            return Job.DefaultImpls.minusKey(job, key);
        }

        @NotNull
        public static CoroutineContext plus(@NotNull CancellableJob job, @NotNull CoroutineContext coroutineContext) {
            return Job.DefaultImpls.plus(job, coroutineContext);
        }

        /**
         * At ERROR level Kotlin callers are rejected at compile time, while the HIDDEN cancel
         * above is not visible to Kotlin at all.
         */
        @Deprecated(level = DeprecationLevel.ERROR, message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.")
        @NotNull
        public static Job plus(@NotNull CancellableJob job, @NotNull Job other) {
            return Job.DefaultImpls.plus(job, other);
        }
    }
}
