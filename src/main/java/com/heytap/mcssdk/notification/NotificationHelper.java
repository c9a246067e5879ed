/*
 * Wraps the NotificationManager calls that NotificationSorter needs: getting the manager, listing
 * active notifications, testing whether a notification id is posted, and building a group summary
 * notification. createGroupNotification depends on applySmallIcon and returns null when the
 * builder supplies no icon. The channel id and system service name are rebuilt from XOR-masked
 * numbers by decode.
 */
package com.heytap.mcssdk.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.heytap.msp.push.notification.PushNotification;

public class NotificationHelper
{
    private static short[] encodedData = {3160, 3189, 3177, 3172, 3185, 3168, 3120, 3136, 3141, 3139, 3160, 5826, 5827, 5848, 5829, 5834, 5829, 5839, 5837, 5848, 5829, 5827, 5826};

    // Decodes the slice [start, end) of encodedData, XOR-ing each value with key.
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char)(encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for a null context and swallows any Throwable thrown by getSystemService.
     * Callers therefore receive either a manager or null, never an exception.
     */
    public static NotificationManager getNotificationManager(Context context)
    {
        NotificationManager nm = null;
        try
        {
            if (context != null)
            {
                nm = (NotificationManager)context.getSystemService(decode(11, 23, 5804));
            }
        } catch (Throwable ignored)
        {
        }
        return nm;
    }

    /**
     * NotificationManager.getActiveNotifications exists only from API 23, so older devices get
     * null rather than an empty array. On API 23 and above the manager must be non-null.
     */
    public static StatusBarNotification[] getActiveNotifications(NotificationManager manager, String arg) {

        if (Build.VERSION.SDK_INT >= 23) {
            return manager.getActiveNotifications();
        }
        return null;
    }

    /**
     * Matches on notification id alone with a linear scan. A null or empty active list gives
     * false, and that includes every device below API 23.
     */
    public static boolean hasNotification(NotificationManager  notificationManager,String pkg,int id) {
        StatusBarNotification[] active=getActiveNotifications(notificationManager,pkg);
        if (active != null && active.length != 0) {
           for( StatusBarNotification nt:active ){
               if( nt.getId()==id ){
                   return true;
               }
           }
        }
        return false;
    }

    /**
     * Builds, but does not post, a summary notification for the given group; the caller picks the
     * id it is posted under. Android O and above require a channel, so a fixed decoded channel id
     * is set there.
     */
    public static Notification createGroupNotification(Context context,String group, PushNotification.Builder builder)
    {
        Notification.Builder notifyBuilder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyBuilder.setChannelId(decode(0, 11, 3088));
        }
        notifyBuilder.setGroup(group);
        notifyBuilder.setGroupSummary(true);

        // A null return is the signal that neither an Icon nor a non-zero icon resource was
        // available.
        if (applySmallIcon(notifyBuilder, builder))
        {
            return notifyBuilder.build();
        }
        return null;
    }

    /**
     * Takes the first usable icon source: an Icon object on API 23 and above, where
     * setSmallIcon(Icon) exists, then a resource id with a level, then the resource id alone. A
     * resource id of 0 counts as absent, so with no Icon and icon 0 the builder is left untouched
     * and false is returned.
     */
    private static boolean applySmallIcon(Notification.Builder notifyBuilder, PushNotification.Builder builder)
    {
        int icon = builder.getIconRes();
        int iconLevel = builder.getIconLevel();
        Icon iconObj = builder.getIcon();
        boolean result = false;
        if (iconObj != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            notifyBuilder.setSmallIcon(iconObj);
            result = true;
        } else if (icon != 0 && iconLevel != 0)
        {
            notifyBuilder.setSmallIcon(icon, iconLevel);
            result = true;
        } else if (icon != 0)
        {
            notifyBuilder.setSmallIcon(icon);
            result = true;
        }
        return result;
    }
}
