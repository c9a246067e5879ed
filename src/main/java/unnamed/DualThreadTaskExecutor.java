package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/** {@link TaskScheduler} implementation that runs tasks on a serial background executor or on the main thread. */
@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public class DualThreadTaskExecutor implements TaskScheduler {

  /** The {@link Handler} for execution on the main thread. */
  public final Handler mainHandler;

  /** The {@link Executor} for execution on the main thread. */
  public final Executor mainThreadExecutor;

  /** The {@link SerialExecutor} to which background tasks are posted. */
  public final SerialExecutor serialExecutor;

  public DualThreadTaskExecutor(@NonNull Executor executor) {
    // Bound to the main looper whichever thread constructs this.
    this.mainHandler = new Handler(Looper.getMainLooper());
    // Main-thread tasks go through postUrgent, so both paths share the same handler.
    this.mainThreadExecutor = new Executor() {
      @Override
      public void execute(@NonNull Runnable command) {
        // to 主线程
        postUrgent(command);
      }
    };
    // Background tasks run one at a time on the given executor.
    this.serialExecutor = new SerialExecutor(executor);
  }

  @NonNull
  @Override
  public SerialExecutor getScheduler() {
    return serialExecutor;
  }

  @Override
  public Executor getExecutor() {
    // 主线程
    return mainThreadExecutor;
  }

  @Override
  public void post(Runnable runnable) {
    serialExecutor.execute(runnable);
  }

  @Override
  public void postUrgent(Runnable runnable) {
    // The runnable is always queued, even when the caller is already on the main thread.
    mainHandler.post(runnable);
  }
}
