package com.qiyukf.nimlib.sdk.uinfo.constant;

/**
 * A user's gender as the server keeps it: 0 unknown, 1 male, 2 female.
 */
public enum GenderEnum {

    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public final Integer getValue() {
        return value;
    }

    /** The gender of a stored value; null or a value no gender has gives UNKNOWN. */
    public static GenderEnum genderOfValue(Integer value) {
        if (value != null) {
            for (GenderEnum gender : values()) {
                if (gender.value == value) {
                    return gender;
                }
            }
        }
        return UNKNOWN;
    }
}
