package ru.lanrivo.common.entity.actionRecord;

/**
 * The kinds of action record (punch) the user can log. type is the number stored with a record and
 * sent to the server; name is the title shown for the kind.
 */
public enum ActionRecordEnum {
    FOOD(1, "Food"),
    SPORTS(2, "Sports"),
    MEDICATIONS(3, "Medication"),
    INSULIN(4, "Insulin"),
    SLEEP(5, "Sleep"),
    FINGER_BLOOD(6, "Finger blood"),
    PHYSICAL_STATE(7, "Physical state");

    private final int type;
    private final String name;

    ActionRecordEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
