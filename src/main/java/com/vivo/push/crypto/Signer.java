package com.vivo.push.crypto;

import java.security.PublicKey;

/**
 * The push client's signing key: signs text (the result in Base64; null for empty text, a missing
 * key or an error), gives its public key, and verifies a signature over data with a given public
 * key. KeyStoreSigner holds it in the platform key store.
 */
public interface Signer {
    String sign(String data);

    PublicKey getPublicKey();

    boolean verify(byte[] data, PublicKey key, byte[] signatureBytes);
}
