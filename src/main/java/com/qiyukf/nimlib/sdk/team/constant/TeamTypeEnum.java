package com.qiyukf.nimlib.sdk.team.constant;

/**
 * The kind of a team as the server stores it: 0 a normal (discussion) team, 1 an advanced team.
 */
public enum TeamTypeEnum {
    Normal(0),
    Advanced(1);

    private final int value;

    TeamTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
