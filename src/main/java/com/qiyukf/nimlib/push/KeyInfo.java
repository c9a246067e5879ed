package com.qiyukf.nimlib.push;

import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

/**
 * The login reply's session info, with the two values (keys 110 and 111 of the reply's last
 * packet) that the login reply sets on it when present.
 */
public final class KeyInfo {

    private final SparseStringMap sessionInfo;

    private int primary;

    private int secondary;

    private KeyInfo(SparseStringMap sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public static KeyInfo parse(SparseStringMap sessionInfo) {
        return new KeyInfo(sessionInfo);
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }
}
