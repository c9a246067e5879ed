package unnamed;

import android.app.Notification;
import androidx.annotation.NonNull;

/**
 * What a worker shows while it runs in the foreground: the notification, its id and the kind of
 * foreground service (0 when none is named).
 */
public final class ForegroundDetails {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundDetails(int notificationId, @NonNull Notification notification) {
        this(notificationId, notification, 0);
    }

    public ForegroundDetails(int notificationId, @NonNull Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @NonNull
    public Notification getNotification() {
        return notification;
    }

    public int getForegroundServiceType() {
        return foregroundServiceType;
    }
}
