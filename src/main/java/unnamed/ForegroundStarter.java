package unnamed;

import androidx.annotation.NonNull;

/**
 * Keeps the work of that id running in the foreground while it shows the notification.
 */
public interface ForegroundStarter {
    void startForeground(@NonNull String workSpecId, @NonNull ForegroundDetails foregroundInfo);
}
