package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.jiguang.api.JCoreManager;

/**
 * The service the app subclasses (and declares) for the SDK's work in the service process: each
 * intent started on it carries an action of a module with its extras, which go to the core as
 * command 26, as JCoreHelper.runActionWithService hands them over in-process.
 */
public class JCommonService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            JCoreManager.onEvent(this, intent.getStringExtra("sdk_type"), 26, intent.getAction(), intent.getExtras());
        }
        return START_NOT_STICKY;
    }
}
