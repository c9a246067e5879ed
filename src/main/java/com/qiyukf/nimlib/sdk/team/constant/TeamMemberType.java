package com.qiyukf.nimlib.sdk.team.constant;

/**
 * A team member's role as the server stores it: 0 normal member, 1 owner, 2 manager.
 */
public enum TeamMemberType {
    Normal(0),
    Owner(1),
    Manager(2);

    private final int value;

    TeamMemberType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** The role of a stored value; a value no role has gives Normal. */
    public static TeamMemberType typeOfValue(int value) {
        for (TeamMemberType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }
}
