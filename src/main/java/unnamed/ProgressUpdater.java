package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Stores the progress a running worker reports.
 */
public interface ProgressUpdater {

    /** Stores progress for the work of that id; the future ends when it is stored or failed. */
    @NonNull
    ListenableFuture<Void> updateProgress(@NonNull Context context, @NonNull UUID id, @NonNull androidx.work.Data progress);
}
