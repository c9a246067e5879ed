/*
 * Builds notifications whose tap sends the given intent as a broadcast, and can post them under a
 * random id. Each static call creates a fresh helper. On API 26 and above it first registers a
 * channel and uses the platform builder; older versions use CompatNotificationBuilder.
 * getNotificationManager fetches and caches the system service that createChannel and
 * showNotification rely on.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Random;

public class NotificationHelper2 extends ContextWrapper {
    private static short[] encodedChars = {9443, 9442, 9465, 9444, 9451, 9444, 9454, 9452, 9465, 9444, 9442, 9443};

    /**
     * Starts null and is filled lazily by getNotificationManager, so read it through that method.
     */
    public NotificationManager notificationManager;
    /**
     * Non-null once createChannel has run on this instance.
     */
    public NotificationChannel channel;
    public Context context;
    public String packageName;
    public String channelName;

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char) (key ^ encodedChars[start + i]);
        return new String(chars);
    }

    public NotificationHelper2(Context context) {
        super(context);
        this.context = context;
        this.packageName = context.getPackageName();
        // The package name serves as channel id, channel name and the builder's channel id, so
        // every notification shares one channel.
        this.channelName = this.context.getPackageName();
    }

    public static Notification buildNotification(@NonNull Context context, @NonNull String title, @NonNull String content, @NonNull int icon, @NonNull Intent intent) {
        Notification notification;
        NotificationHelper2 notificationHelper = new NotificationHelper2(context);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationHelper.createChannel();
            // createChannel runs first, so the channel id given to the builder names an existing
            // channel.
            notification = notificationHelper.createBuilder(title, content, icon, intent).build();
        } else {
            notification = notificationHelper.buildCompat(title, content, icon, intent).build();
        }
        return notification;
    }

    public static void showNotification(@NonNull Context context, @NonNull String title, @NonNull String content, @NonNull int icon, @NonNull Intent intent) {
        Notification notification;
        NotificationHelper2 notificationHelper = new NotificationHelper2(context);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationHelper.createChannel();
            notification = notificationHelper.createBuilder(title, content, icon, intent).build();
        } else {
            notification = notificationHelper.buildCompat(title, content, icon, intent).build();
        }
        // The id is random in 0 to 9999. Separate calls usually add new notifications, but two
        // calls that draw the same id replace one another.
        notificationHelper.getNotificationManager().notify((new Random()).nextInt(10000), notification);
    }

    @RequiresApi(api = 26)
    public void createChannel() {
        // The guard is per instance, yet each static call makes a new helper, so the channel is
        // submitted every time. Submitting an existing id does not create a second channel.
        if (this.channel == null) {
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
            NotificationChannel notificationChannel = new NotificationChannel(this.packageName, this.channelName, 4);
            this.channel = notificationChannel;
            notificationChannel.enableVibration(false);
            this.channel.enableLights(false);
            // This call wins over the enableVibration(false) above, so the channel vibrates. Sound
            // is removed and lights stay off.
            this.channel.enableVibration(true);
            this.channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(this.channel);
        }
    }

    @RequiresApi(api = 26)
    public Notification.Builder createBuilder(String title, String content, int icon, Intent intent) {
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. With request code 0, every call reuses a
        // matching PendingIntent and updates its extras to the newest intent. FLAG_IMMUTABLE is
        // added on this API 26+ path.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(this.context, this.packageName);
        // A null or empty title or content falls back to the application label. An icon of 0 falls
        // back to the launcher icon, since a notification needs a small icon.
        if (TextUtils.isEmpty(title))
            title = this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();
        if (TextUtils.isEmpty(content))
            content = this.context.getApplicationInfo().loadLabel(this.context.getPackageManager()).toString();
        if (icon == 0)
            icon = ru.lanrivo.common.R.mipmap.ic_launcher_cgm;
        return builder
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    public final NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            // Fetched once and reused by later calls on this instance.
            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(decode(0, 12, 9357));
            this.notificationManager = notificationManager;
        }
        return this.notificationManager;
    }

    public NotificationCompatBuilders.CompatNotificationBuilder buildCompat(String title, String content, int icon, Intent intent) {
        // Uses FLAG_UPDATE_CURRENT alone and applies no fallback for an empty title, empty content
        // or a zero icon.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 134217728);
        // The vibration pattern {0} is a zero-length wait with nothing after it, so the device
        // does not buzz.
        return (new NotificationCompatBuilders.CompatNotificationBuilder(this.context, this.packageName))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent);
    }
}
