package com.vivo.push.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a SHA256withRSA signature over data with the push service's public key. */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    public static boolean verify(byte[] data, PublicKey key, byte[] signatureBytes) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        signature.update(data);
        return signature.verify(signatureBytes);
    }

    /** The RSA public key from its X.509 form in Base64. */
    public static PublicKey decodeKey(String encoded) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.NO_WRAP)));
    }
}
