package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Kind of message content.
 */
public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    notification(5),
    file(6),
    nrtc_netcall(7),
    tip(10),
    custom(100),
    appCustom(101);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undef;
    }
}
