package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts notifications through the system notification manager of a context (the compat
 * notification manager).
 */
public final class NotificationPoster {
    private final NotificationManager manager;

    private NotificationPoster(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationPoster from(Context context) {
        return new NotificationPoster(context);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
