package cn.jpush.android.cache6;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JNotifyActivity;

import java.util.Calendar;

/**
 * Shows push notifications and tells the app's JPushMessageReceiver about them: a shown
 * notification is kept by its message id (PushMessage.store) and opens JNotifyActivity, which
 * hands the click to the SDK (messaging.MessageDispatcher) to report it to the app.
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    private static final String PREFS = "cn.jpush.android.notification";

    /** The id the notification of this message is shown under: its own, else from the message id. */
    public static int getNotificationId(PushMessage message) {
        if (message == null) {
            return 0;
        }
        if (message.notificationId != 0) {
            return message.notificationId;
        }
        return message.msgId == null ? 0 : (message.msgId.hashCode() & 0x7fffffff);
    }

    public static void showNotification(Context context, PushMessage message) {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm == null) {
                return;
            }
            message.notificationId = getNotificationId(message);
            message.showTime = System.currentTimeMillis();
            PushMessage.store(context, message);

            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, "") : new Notification.Builder(context);
            ChannelHelper.applyToBuilder(context, builder, null, null, 0, 7, message.notificationSound, -1);
            int icon = context.getApplicationInfo().icon;
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(message.notificationTitle)
                    .setContentText(message.notificationContent)
                    .setWhen(message.showTime)
                    .setAutoCancel(true)
                    .setContentIntent(openIntent(context, message));
            nm.notify(message.notificationId, builder.build());
            Logger.d(TAG, "shown " + message);
            sendActionIntent(context, JPushInterface.ACTION_NOTIFICATION_RECEIVED, message, null);
        } catch (Throwable t) {
            Logger.w(TAG, "notification of " + message.msgId + " not shown: " + t);
        }
    }

    private static PendingIntent openIntent(Context context, PushMessage message) {
        Intent intent = new Intent(context, JNotifyActivity.class);
        intent.putExtra(JNotifyActivity.EXTRA_MSG_ID, message.msgId);
        intent.putExtra(JNotifyActivity.EXTRA_NOTIFICATION_ID, message.notificationId);
        intent.putExtra(JNotifyActivity.EXTRA_PLATFORM, message.platform);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, message.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sends the message, as a NotificationMessage, to the app's receiver under the action. */
    public static void sendActionIntent(Context context, String action, PushMessage message, Intent extra) {
        Intent intent = JPushInterface.toReceiver(context, action);
        if (intent == null) {
            Logger.w(TAG, "no JPushMessageReceiver for " + action);
            return;
        }
        if (extra != null && extra.getExtras() != null) {
            intent.putExtras(extra.getExtras());
        }
        intent.putExtra(JPushInterface.EXTRA_PUSH_MESSAGE, message.toNotificationMessage());
        context.sendBroadcast(intent);
    }

    /** The result of a push stop/resume (2006/2007) to the app's onCommandResult. */
    public static void notifyReceiver(Context context, int code, int status, String name) {
        Intent intent = JPushInterface.toReceiver(context, JPushInterface.ACTION_COMMAND_RESULT);
        if (intent != null) {
            intent.putExtra(JPushInterface.EXTRA_PUSH_MESSAGE, new CmdMessage(code, status, name));
            context.sendBroadcast(intent);
        }
    }

    /**
     * notifyReceiver with the command's extra data (for 10000, a vendor token's mapping id and app
     * key from ThirdPushManager.reportMessage), kept on the CmdMessage and in the intent's extras.
     */
    public static void sendNotificationEvent(Context context, int code, int status, String name, Bundle extra) {
        Intent intent = JPushInterface.toReceiver(context, JPushInterface.ACTION_COMMAND_RESULT);
        if (intent != null) {
            CmdMessage message = new CmdMessage(code, status, name);
            message.extra = extra;
            if (extra != null) {
                intent.putExtras(extra);
            }
            intent.putExtra(JPushInterface.EXTRA_PUSH_MESSAGE, message);
            context.sendBroadcast(intent);
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
        }
    }

    /** Intent of the rich-push screen that shows a message as a pop window. */
    public static Intent createPopWinIntent(Context context, String key, PushMessage message) {
        Intent intent = new Intent();
        intent.setClassName(context, "cn.jpush.android.ui.PopWinActivity");
        intent.putExtra(key, message.toJson());
        return intent;
    }

    /** Intent of the rich-push screen that shows a message full screen. */
    public static Intent createPushActivityIntent(Context context, String key, PushMessage message) {
        Intent intent = new Intent();
        intent.setClassName(context, "cn.jpush.android.ui.PushActivity");
        intent.putExtra(key, message.toJson());
        return intent;
    }

    /**
     * The hours notifications may be shown in (set by setPushTime: start and end hour, "" = no
     * limit); true when no window is set.
     */
    public static boolean isWithinActiveTime(Context context) {
        String window = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("push_time", "");
        return TextUtils.isEmpty(window) || inHours(window);
    }

    /** Silence hours (setSilenceTime, "startHour_endHour"); false when none are set. */
    public static boolean isInQuietHours(Context context) {
        String window = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("silence_time", "");
        return !TextUtils.isEmpty(window) && inHours(window);
    }

    private static boolean inHours(String window) {
        try {
            String[] parts = window.split("_");
            int start = Integer.parseInt(parts[0]);
            int end = Integer.parseInt(parts[1]);
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
        } catch (Throwable t) {
            return true;
        }
    }

    /** A sound named by the message: a raw resource of the app, else null. */
    public static Uri getResourceUri(Context context, String soundPath) {
        if (TextUtils.isEmpty(soundPath)) {
            return null;
        }
        String name = soundPath.contains(".") ? soundPath.substring(0, soundPath.lastIndexOf('.')) : soundPath;
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return id == 0 ? null : Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }

    /** Puts the resolved channel on the builder: channel id, priority, and sound/vibration/lights flags. */
    public static void applyNotificationOptions(Context context, Notification.Builder builder,
                                                ChannelHelper.ChannelConfig config) {
        if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(config.id)) {
            builder.setChannelId(config.id);
        }
        builder.setPriority(config.importance);
        builder.setDefaults(config.flags & 7);
        if (config.sound != null) {
            builder.setSound(config.sound);
        }
    }

    public static void applyConfig(Notification notification, ChannelHelper.ChannelConfig config) {
        notification.priority = config.importance;
        notification.defaults = config.flags & 7;
        if (config.sound != null) {
            notification.sound = config.sound;
        }
    }
}
