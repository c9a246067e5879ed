package com.vivo.push.util;

import java.security.PublicKey;
import java.security.Signature;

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
}
