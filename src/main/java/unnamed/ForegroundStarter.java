package unnamed;

/**
 * Keeps the work of that id running in the foreground while it shows the notification.
 */
public interface ForegroundStarter {
    void startForeground(@NonNull3 String workSpecId, @NonNull3 ForegroundDetails foregroundInfo);
}
