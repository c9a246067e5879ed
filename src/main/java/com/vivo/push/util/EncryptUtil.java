package com.vivo.push.util;

import android.content.Context;

/**
 * Decrypts what the push service encrypted for this client (the app key it sends with a message).
 * How the service encrypts is in no source here, so nothing can be decrypted: every decrypt fails,
 * and the caller refuses the message as it does any undecryptable key.
 */
public final class EncryptUtil {
    private static volatile EncryptUtil instance;

    private EncryptUtil() {
    }

    public static EncryptUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (EncryptUtil.class) {
                if (instance == null) {
                    instance = new EncryptUtil();
                }
            }
        }
        return instance;
    }

    public String decrypt(String text) throws Exception {
        throw new java.security.GeneralSecurityException("no key to decrypt the push service's text");
    }
}
