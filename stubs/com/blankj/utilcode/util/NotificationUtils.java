// Stand-in for utilcode's NotificationUtils: notify(id, consumer) fills a builder on the default
// channel and posts the notification through the NotificationManager.
package com.blankj.utilcode.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.function.Consumer;

public final class NotificationUtils {
    private static final String CHANNEL_ID = "utilcode";

    private NotificationUtils() {
    }

    public static void notify(int id, Consumer<Notification.Builder> consumer) {
        Context app = Utils.getApp();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = new Notification.Builder(app, CHANNEL_ID);
        consumer.accept(builder);
        manager.notify(id, builder.build());
    }
}
