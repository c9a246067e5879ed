package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The app's own broadcasts (one helper per process): an action is sent to the receivers of this
 * app only. The screens also know it as BroadcastHelper and EventLogger.
 */
public final class LocalBroadcastHelper {
    private static volatile LocalBroadcastHelper instance;
    private final Context context;

    private LocalBroadcastHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocalBroadcastHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalBroadcastHelper.class) {
                if (instance == null) {
                    instance = new LocalBroadcastHelper(context);
                }
            }
        }
        return instance;
    }

    public void sendBroadcast(String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
