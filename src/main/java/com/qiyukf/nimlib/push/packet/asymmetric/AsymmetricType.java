package com.qiyukf.nimlib.push.packet.asymmetric;

/**
 * The public-key algorithm of the link's key exchange, with the number the handshake sends for it
 * (field 3): RSA or SM2.
 */
public enum AsymmetricType {
    RSA(1),
    SM2(2);

    private final int value;

    AsymmetricType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
