/*
 * Creates notification channels and posts or cancels notifications through the system
 * NotificationManager. Both methods fetch the manager from the context using a service name that
 * decodeString builds from encodedStrings, and pass the result through Assertions2.checkNotNull
 * before use. Channel creation does nothing below API 26.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Helper class for creating notification channels and posting notifications. */
@SuppressLint("InlinedApi")
public final class NotificationHelper {

  /**
   * Level of importance for a notification channel.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface ImportanceLevel {}

  public static final int IMPORTANCE_UNSET = -1000;

  public static final int IMPORTANCE_NONE = NotificationManager.IMPORTANCE_NONE;

  public static final int IMPORTANCE_MIN = NotificationManager.IMPORTANCE_MIN;

  public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;

  public static final int IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;

  public static final int IMPORTANCE_HIGH =
      NotificationManager.IMPORTANCE_HIGH;

  private static short[] encodedStrings = {2823, 2822, 2845, 2816, 2831, 2816, 2826, 2824, 2845, 2816, 2822, 2823, 8283, 8282, 8257, 8284, 8275, 8284, 8278, 8276, 8257, 8284, 8282, 8283};

  /**
   * Returns end - start characters, each being encodedStrings[start + j] XORed with key. The calls
   * below use the ranges 0 to 12 and 12 to 24, twelve characters each.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int j = 0; j < end - start; j++)
      chars[j] = (char) (encodedStrings[start + j] ^ key);
    return new String(chars);
  }

  /** Creates a notification channel that notifications can be posted to. */
  public static void createChannel(
      Context context,
      String channelId,
      @StringRes int channelName,
      @StringRes int channelDescription,
      int importanceLevel) {
    // NotificationChannel and createNotificationChannel exist only from API 26, so older devices
    // skip channel setup.
    if (Util2.SDK_INT < 26) {
      return;
    }

    NotificationManager notificationManager =
        Assertions2.checkNotNull(
            (NotificationManager) context.getSystemService(decodeString(0, 12, 2921)));
    NotificationChannel channel =
        new NotificationChannel(
            channelId, context.getString(channelName), importanceLevel);
    // A resource id of 0 means no description, and the channel is created without one.
    if (channelDescription != 0) {
      channel.setDescription(context.getString(channelDescription));
    }
    notificationManager.createNotificationChannel(channel);
  }

  /** Posts a notification, or cancels it if {@code notification} is null. */
  public static void notifyOrCancel(
      Context context, int notificationId, @Nullable Notification notification) {
    NotificationManager notificationManager =
        Assertions2.checkNotNull(
            (NotificationManager) context.getSystemService(decodeString(12, 24, 8245)));
    // A null notification turns the call into a cancel of notificationId, so callers remove a
    // posted notification by passing null.
    if (notification != null) {
      notificationManager.notify(notificationId, notification);
    } else {
      notificationManager.cancel(notificationId);
    }
  }

}
