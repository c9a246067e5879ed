package com.vivo.push.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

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
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
        } catch (Exception e) {
            PushLogger.logError("NetUtils", "public key", e);
            return null;
        }
    }
}
