package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.util.PushLogger;

/**
 * The vivo push client: sends commands to the phone's vivo push service. The service's package is
 * the setting {@code vivo.push.package} (system property); without it nothing is sent. Whether
 * messages must carry a valid signature is the setting {@code vivo.push.sign.check}.
 */
public final class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private volatile Context context;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context the commands are sent from. */
    public void initialize(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Writes the command, for this app's package, into an intent to the push service. */
    public void sendCommand(PushCommand command) {
        Context ctx = context;
        String servicePackage = System.getProperty("vivo.push.package");
        if (ctx == null || command == null || TextUtils.isEmpty(servicePackage)) {
            PushLogger.debug(TAG, "not sent: " + command);
            return;
        }
        if (command.getPackageName() == null) {
            command.setPackageName(ctx.getPackageName());
        }
        Intent intent = new Intent();
        intent.setPackage(servicePackage);
        command.writeToIntent(intent);
        try {
            ctx.startService(intent);
        } catch (Exception e) {
            PushLogger.logError(TAG, "send " + command, e);
        }
    }

    public boolean isSignatureCheckEnabled() {
        return Boolean.getBoolean("vivo.push.sign.check");
    }
}
