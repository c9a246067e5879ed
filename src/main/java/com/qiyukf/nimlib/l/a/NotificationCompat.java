package com.qiyukf.nimlib.l.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * The notification builder of the SDK's status-bar notifier: the texts, icon, colour and intent
 * are set through it, while sound, lights, defaults, flags and time are set on its notification
 * field directly; build carries both into the system builder (on the given channel).
 */
public final class NotificationCompat {

    private NotificationCompat() {
    }

    public static final class NotificationBuilder {

        /** The fields set directly (when, flags, defaults, sound, lights) and the icon. */
        public final Notification notification = new Notification();

        public Bitmap largeIcon;

        private final Context context;

        private final String channelId;

        private CharSequence contentTitle;

        private CharSequence contentText;

        private PendingIntent contentIntent;

        private int color;

        public NotificationBuilder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        public NotificationBuilder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public NotificationBuilder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public NotificationBuilder setTicker(CharSequence ticker) {
            notification.tickerText = ticker;
            return this;
        }

        public NotificationBuilder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public NotificationBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 && channelId != null
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            builder.setWhen(notification.when)
                    .setSmallIcon(notification.icon)
                    .setTicker(notification.tickerText)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(largeIcon)
                    .setColor(color)
                    .setSound(notification.sound, notification.audioStreamType)
                    .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                    .setDefaults(notification.defaults)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }
}
