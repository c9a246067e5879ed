package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * The notification builder of the compat layer: it collects the settings and hands them to the
 * platform builder of the given channel.
 */
public final class NotificationCompatBuilders {
    private NotificationCompatBuilders() {
    }

    /** A button of a notification: icon, title and what it sends. */
    public static class NotificationAction {
        final Notification.Action action;

        public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
            this.action = new Notification.Action.Builder(icon, title, intent).build();
        }
    }

    public static class CompatNotificationBuilder {
        private final Notification.Builder builder;

        public CompatNotificationBuilder(Context context, String channelId) {
            this.builder = new Notification.Builder(context, channelId);
        }

        public CompatNotificationBuilder(Context context) {
            this.builder = new Notification.Builder(context);
        }

        public CompatNotificationBuilder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public CompatNotificationBuilder setColor(int color) {
            builder.setColor(color);
            return this;
        }

        public CompatNotificationBuilder setSound(Uri sound, int streamType) {
            builder.setSound(sound, streamType);
            return this;
        }

        public CompatNotificationBuilder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public CompatNotificationBuilder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public CompatNotificationBuilder setShowWhen(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return this;
        }

        public CompatNotificationBuilder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public CompatNotificationBuilder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public CompatNotificationBuilder setGroup(String group) {
            builder.setGroup(group);
            return this;
        }

        public CompatNotificationBuilder setGroupSummary(boolean summary) {
            builder.setGroupSummary(summary);
            return this;
        }

        public CompatNotificationBuilder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public CompatNotificationBuilder setSortKey(String sortKey) {
            builder.setSortKey(sortKey);
            return this;
        }

        public CompatNotificationBuilder addAction(NotificationAction action) {
            builder.addAction(action.action);
            return this;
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
