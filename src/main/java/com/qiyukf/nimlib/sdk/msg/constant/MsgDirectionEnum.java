package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Whether a message was sent by this client or received.
 */
public enum MsgDirectionEnum {
    Out(0),
    In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static MsgDirectionEnum directionOfValue(int value) {
        return value == 1 ? In : Out;
    }
}
