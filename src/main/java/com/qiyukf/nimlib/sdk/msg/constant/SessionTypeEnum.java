package com.qiyukf.nimlib.sdk.msg.constant;

/**
 * Kind of conversation a message belongs to.
 */
public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1),
    SUPER_TEAM(5),
    Ysf(10001);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
