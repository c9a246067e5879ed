package com.qiyukf.nimlib.sdk;

/**
 * Online state of the SDK's link, with the login result codes that lead to each state.
 */
public enum StatusCode {
    INVALID(0),
    UNLOGIN(1),
    NET_BROKEN(2),
    CONNECTING(3),
    LOGINING(4),
    LOGINED(6),
    KICKOUT(7),
    KICK_BY_OTHER_CLIENT(8),
    FORBIDDEN(9),
    VER_ERROR(10),
    PWD_ERROR(11),
    DATA_UPGRADE(12);

    private final int value;

    private String desc;

    StatusCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    /** Link lost or never logged in: the SDK logs in again on its own. */
    public final boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN;
    }

    /** States in which the SDK does not log in again by itself. */
    public final boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN
                || this == VER_ERROR || this == PWD_ERROR;
    }

    /** States that no later retry can change. */
    public final boolean wontAutoLoginForever() {
        return this == FORBIDDEN || this == VER_ERROR || this == PWD_ERROR;
    }

    /** Maps a login response code to the state it leads to. */
    public static StatusCode statusOfResCode(int code) {
        switch (code) {
            case 200:
                return LOGINED;
            case 302:
            case 404:
                return PWD_ERROR;
            case 317:
                return VER_ERROR;
            case 422:
                return FORBIDDEN;
            default:
                return UNLOGIN;
        }
    }
}
