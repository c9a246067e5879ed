package com.vivo.push.crypto;

import android.content.Context;

/** Hands out the client's key pair ({@link KeyStoreSigner}), made once. */
public final class CryptoManager {
    private static final CryptoManager INSTANCE = new CryptoManager();
    private volatile Signer verifier;

    private CryptoManager() {
    }

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public synchronized Signer getVerifier(Context context) {
        if (verifier == null) {
            verifier = new KeyStoreSigner(context);
        }
        return verifier;
    }
}
