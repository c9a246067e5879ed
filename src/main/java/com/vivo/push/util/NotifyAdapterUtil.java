package com.vivo.push.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.vivo.push.model.InsideNotificationItem;

/** Shows and removes the push client's notifications, each under its message id. */
public final class NotifyAdapterUtil {
    /** The message ids of the notifications the client has shown. */
    private static final java.util.Set<Integer> SHOWN = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private NotifyAdapterUtil() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Shows the item's title and text, with its icon and big picture when they loaded. */
    @SuppressWarnings("deprecation")
    public static boolean showNotification(Context context, long messageId, InsideNotificationItem item, Bitmap icon, Bitmap picture) {
        NotificationManager manager = manager(context);
        if (manager == null || item == null) {
            return false;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(item.getTitle())
                .setContentText(item.getContent())
                .setAutoCancel(true);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        if (picture != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture));
        }
        manager.notify((int) messageId, builder.build());
        SHOWN.add((int) messageId);
        return true;
    }

    /** Removes the notification of this message id; false when there is no notification service. */
    public static boolean repealNotifyById(Context context, long messageId) {
        NotificationManager manager = manager(context);
        if (manager == null) {
            return false;
        }
        manager.cancel((int) messageId);
        SHOWN.remove((int) messageId);
        return true;
    }

    /** Removes every notification the client has shown (a tap on one clears the client's others). */
    public static void cancelNotify(Context context) {
        NotificationManager manager = manager(context);
        if (manager == null) {
            return;
        }
        synchronized (SHOWN) {
            for (Integer id : SHOWN) {
                manager.cancel(id);
            }
            SHOWN.clear();
        }
    }
}
