// Stand-in for androidx.work.WorkerParameters: the id, input and background executor of one run.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    private final UUID id;
    private final Data inputData;
    private final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.backgroundExecutor = backgroundExecutor;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
