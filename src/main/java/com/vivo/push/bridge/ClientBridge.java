package com.vivo.push.bridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.util.PushLogger;

/** Hands a command to a push client package: the command written into an intent to that package. */
public final class ClientBridge {
    private ClientBridge() {
    }

    public static void sendCommand(Context context, String packageName, PushCommand command) {
        if (context == null || command == null || TextUtils.isEmpty(packageName)) {
            PushLogger.d("ClientBridge", "not sent: " + command);
            return;
        }
        if (command.getPackageName() == null) {
            command.setPackageName(context.getPackageName());
        }
        Intent intent = new Intent();
        intent.setPackage(packageName);
        command.writeToIntent(intent);
        try {
            context.startService(intent);
        } catch (Exception e) {
            PushLogger.logError("ClientBridge", "send " + command, e);
        }
    }
}
