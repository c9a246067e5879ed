package unnamed;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** A request to run a worker: its id, the stored work spec and its tags. */
public abstract class WorkRequest {
    private final UUID id;
    private final WorkSpec workSpec;
    private final Set<String> tags;

    protected WorkRequest(@NonNull UUID id, @NonNull WorkSpec workSpec, @NonNull Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public UUID getId() {
        return id;
    }

    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** Builds a request of type W; B is the concrete builder. */
    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        protected UUID id = UUID.randomUUID();
        protected WorkSpec workSpec;
        protected Set<String> tags = new HashSet<>();
        protected boolean backoffCriteriaSet;

        protected Builder(@NonNull Class<? extends ListenableWorker> workerClass) {
            workSpec = new WorkSpec(id.toString());
            workSpec.workerClassName = workerClass.getName();
            tags.add(workerClass.getName());
        }

        public final B setBackoffCriteria(@NonNull BackoffPolicy backoffPolicy, long backoffDelayMillis) {
            backoffCriteriaSet = true;
            workSpec.backoffPolicy = backoffPolicy;
            workSpec.backoffDelayDuration = backoffDelayMillis;
            return getThis();
        }

        public final W build() {
            return createRequest();
        }

        public abstract W createRequest();

        public abstract B getThis();
    }
}
