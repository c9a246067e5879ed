// Stand-in for androidx.work.Worker: runs doWork on the worker's background executor.
package androidx.work;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public abstract class Worker extends ListenableWorker {

    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();

    @Override
    public final CompletableFuture<Result> startWork() {
        markUsed();
        CompletableFuture<Result> future = new CompletableFuture<>();
        getWorkerParams().getBackgroundExecutor().execute(() -> {
            try {
                future.complete(doWork());
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }
}
