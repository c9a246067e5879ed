// Stand-in for androidx.work's SystemForegroundService (work-runtime AAR, not served): on the
// start-foreground intent it shows the worker's notification as a foreground service.
package androidx.work.impl.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && SystemForegroundDispatcher.ACTION_START_FOREGROUND.equals(intent.getAction())) {
            Notification notification = intent.getParcelableExtra(SystemForegroundDispatcher.KEY_NOTIFICATION);
            int notificationId = intent.getIntExtra(SystemForegroundDispatcher.KEY_NOTIFICATION_ID, 0);
            if (notification != null) {
                startForeground(notificationId, notification);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
