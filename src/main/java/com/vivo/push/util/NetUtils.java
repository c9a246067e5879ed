package com.vivo.push.util;

import android.content.Context;
import android.text.TextUtils;

import java.security.PublicKey;

/** The vivo push service's public key (X.509, Base64) as kept in the client's preferences; null when none is kept or it can't be read. */
public final class NetUtils {
    private NetUtils() {
    }

    public static PublicKey getPublicKey(Context context) {
        String encoded = context.getSharedPreferences("com.vivo.push.client_config", Context.MODE_PRIVATE).getString("public_key", null);
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            return SignatureVerifier.decodeKey(encoded);
        } catch (Exception e) {
            PushLogger.logError("NetUtils", "public key", e);
            return null;
        }
    }

    /** Whether the package's notifications are on: 1 on, 0 off (this app's own setting). */
    public static int getNotifyStatus(Context context, String packageName) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }
}
