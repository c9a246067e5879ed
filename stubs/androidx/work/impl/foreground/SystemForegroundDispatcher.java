// Stand-in for androidx.work's SystemForegroundDispatcher (work-runtime AAR, not served): builds the
// intent that asks SystemForegroundService to show a worker's notification in the foreground.
package androidx.work.impl.foreground;

import android.content.Context;
import android.content.Intent;

import unnamed.ForegroundDetails;

public class SystemForegroundDispatcher {
    public static final String ACTION_START_FOREGROUND = "ACTION_START_FOREGROUND";
    public static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";
    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";
    public static final String KEY_FOREGROUND_SERVICE_TYPE = "KEY_FOREGROUND_SERVICE_TYPE";
    public static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";

    /** The start-foreground intent for the work of that id. */
    public static Intent c(Context context, String workSpecId, ForegroundDetails info) {
        Intent intent = new Intent(context, SystemForegroundService.class);
        intent.setAction(ACTION_START_FOREGROUND);
        intent.putExtra(KEY_WORKSPEC_ID, workSpecId);
        intent.putExtra(KEY_NOTIFICATION_ID, info.getNotificationId());
        intent.putExtra(KEY_FOREGROUND_SERVICE_TYPE, info.getForegroundServiceType());
        intent.putExtra(KEY_NOTIFICATION, info.getNotification());
        return intent;
    }
}
