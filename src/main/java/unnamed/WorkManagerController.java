package unnamed;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

/**
 * The work manager as its tasks see it: the database that holds the work.
 */
public class WorkManagerController {
    public final WorkDatabase workDatabase;

    public WorkManagerController(@NonNull WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }

    @NonNull
    public WorkDatabase getWorkDatabase() {
        return workDatabase;
    }
}
