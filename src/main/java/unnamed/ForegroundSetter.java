package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Moves a running worker into a foreground service with the notification given.
 */
public interface ForegroundSetter {

    /** The future ends once the service is asked to start, or fails when the work is not running. */
    @NonNull3
    ListenableFuture<Void> setForegroundAsync(@NonNull3 Context context, @NonNull3 UUID id, @NonNull3 ForegroundDetails foregroundInfo);
}
