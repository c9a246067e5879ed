package unnamed;

import android.app.Notification;

/**
 * Supplies the builder used when creating a notification.
 */
@Keep2(Keep2.KeepTarget.GROUP_PREFIX)
public interface NotificationBuilderProvider {
    /**
     * Creates the base notification builder.
     */
    Notification.Builder getNotificationBuilder();
}
