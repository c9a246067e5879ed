package com.qiyukf.httpdns.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads an RSA public key given as Base64 of its X.509 encoding.
 */
public final class KeyParser {

    private KeyParser() {
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
