package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * The notification builder of the compat layer: it collects the settings and hands them to the
 * platform builder of the given channel.
 */
public final class NotificationCompatBuilders {
    private NotificationCompatBuilders() {
    }

    public static class CompatNotificationBuilder {
        private final Notification.Builder builder;

        public CompatNotificationBuilder(Context context, String channelId) {
            this.builder = new Notification.Builder(context, channelId);
        }

        public CompatNotificationBuilder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public CompatNotificationBuilder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public CompatNotificationBuilder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public CompatNotificationBuilder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public CompatNotificationBuilder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);
            return this;
        }

        public CompatNotificationBuilder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
