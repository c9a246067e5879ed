package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** The app's notifications in the status bar, by tag. */
public final class NoticeHelper {
    private static volatile NoticeHelper instance;
    private final NotificationManager manager;

    private NoticeHelper(Context context) {
        manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NoticeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeHelper.class) {
                if (instance == null) {
                    instance = new NoticeHelper(context);
                }
            }
        }
        return instance;
    }

    /** Removes the notification shown under the tag. */
    public void cancel(String tag) {
        manager.cancel(tag, 0);
    }
}
