package unnamed;

import java.util.concurrent.Future;

public final class FutureUtilsKt {

  /**
   * Attaches the {@link Future} to the cancellation of the task.
   */
  public static final void bindFuture(@NeverNull CancellableTask<?> task, @NeverNull Future<?> future) {
    // The future is wrapped in FutureCanceller and registered through task.onCancellation.
    task.onCancellation(new FutureCanceller(future));
  }

  /**
   * Attaches the {@link Future} to the completion of the job.
   * @return the handle of the registration.
   */
  @NeverNull
  @InternalApi
  public static final CompletionHandle asJob(@NeverNull TaskJob job, @NeverNull Future<?> future) {
    // The handle returned by job.onCompletion is passed back unchanged.
    return job.onCompletion(new CompletionFutureCanceller(future));
  }
}
