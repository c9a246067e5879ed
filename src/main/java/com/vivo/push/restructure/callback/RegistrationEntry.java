package com.vivo.push.restructure.callback;

/** One package's reg id and secret, as {@link PushRegistryImpl} caches them. */
final class RegistrationEntry {
    private volatile String regId;
    private volatile String secret;

    String getRegId() {
        return regId;
    }

    void setRegId(String regId) {
        this.regId = regId;
    }

    String getSecret() {
        return secret;
    }

    void setSecret(String secret) {
        this.secret = secret;
    }
}
