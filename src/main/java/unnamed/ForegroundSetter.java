package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Moves a running worker into a foreground service with the notification given.
 */
public interface ForegroundSetter {

    /** The future ends once the service is asked to start, or fails when the work is not running. */
    @NonNull
    ListenableFuture<Void> setForegroundAsync(@NonNull Context context, @NonNull UUID id, @NonNull ForegroundDetails foregroundInfo);
}
