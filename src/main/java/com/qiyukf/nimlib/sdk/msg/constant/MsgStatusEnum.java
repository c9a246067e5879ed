package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Delivery state of a message.
 */
public enum MsgStatusEnum {
    draft(-1),
    sending(0),
    success(1),
    fail(2),
    read(3),
    unread(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static MsgStatusEnum statusOfValue(int value) {
        for (MsgStatusEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return sending;
    }
}
