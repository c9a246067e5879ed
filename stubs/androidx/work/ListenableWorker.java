// Stand-in for androidx.work.ListenableWorker: a unit of background work; startWork runs it once.
package androidx.work;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;
    private volatile boolean used;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return workerParams.getId();
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    /** Starts the work; the future ends with its Result. */
    public abstract CompletableFuture<Result> startWork();

    /** isUsed under its obfuscated name: true once this instance has been started. */
    public final boolean q() {
        return used;
    }

    void markUsed() {
        used = true;
    }

    WorkerParameters getWorkerParams() {
        return workerParams;
    }

    /** The outcome of a run; e() is success under its obfuscated name. */
    public abstract static class Result {
        Result() {
        }

        public static Result e() {
            return new Success();
        }

        public static final class Success extends Result {
        }
    }
}
