/*
 * Declares a Job that can be told its parent was cancelled, and bundles static helpers that
 * forward the standard Job and CoroutineContext operations to Job.DefaultImpls so Java
 * implementers of this interface can reuse them. Each helper takes the job as its first argument
 * and adds no logic of its own.
 */
package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated(
        level = DeprecationLevel.ERROR,
        message = "This is internal API and may be removed in the future releases"
)
@InternalCoroutinesApi
public interface ChildJob extends Job {
    @InternalCoroutinesApi
    void parentCancelled(@NotNull ParentJob parent);

    final class JobDefaults {
        @Deprecated(
                level = DeprecationLevel.HIDDEN,
                message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
        )
        public static void cancel(ChildJob job) {
            // A null cause leaves it to the job's cancel implementation to build the cancellation
            // exception; the cast picks the cancel overload that takes a CancellationException.
            job.cancel((java.util.concurrent.CancellationException) null);
        }

        public static <R> R fold(@NotNull ChildJob job, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return Job.DefaultImpls.fold(job, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E get(@NotNull ChildJob job, @NotNull CoroutineContext.Key<E> key) {
            return Job.DefaultImpls.get(job, key);
        }

        @Deprecated(
                level = DeprecationLevel.ERROR,
                message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
        )
        @NotNull
        public static Job plusJob(@NotNull ChildJob job, @NotNull Job other) {
            return Job.DefaultImpls.plus(job, other);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull ChildJob job, @NotNull CoroutineContext.Key<?> key) {
            return Job.DefaultImpls.minusKey(job, key);
        }

        @NotNull
        public static CoroutineContext plusContext(@NotNull ChildJob job, @NotNull CoroutineContext context) {
            // Follows the usual context-sum rule, so an element of context with the same key as
            // the job replaces it.
            return Job.DefaultImpls.plus(job, context);
        }
    }
}
