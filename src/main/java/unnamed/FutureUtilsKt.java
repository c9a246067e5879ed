package unnamed;

import java.util.concurrent.Future;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;

public final class FutureUtilsKt {

  /**
   * Attaches the {@link Future} to the cancellation of the task.
   */
  public static final void bindFuture(@NotNull CancellableContinuation<?> task, @NotNull Future<?> future) {
    // The future is wrapped in FutureCanceller and registered through task.onCancellation.
    task.invokeOnCancellation(new FutureCanceller(future));
  }

  /**
   * Attaches the {@link Future} to the completion of the job.
   * @return the handle of the registration.
   */
  @NotNull
  @InternalCoroutinesApi
  public static final DisposableHandle asJob(@NotNull Job job, @NotNull Future<?> future) {
    // The handle returned by job.onCompletion is passed back unchanged.
    return job.invokeOnCompletion(new FutureCanceller(future));
  }
}
