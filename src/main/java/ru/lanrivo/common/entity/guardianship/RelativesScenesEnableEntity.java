package ru.lanrivo.common.entity.guardianship;

/**
 * Body that turns an alarm scene for a relative on or off: the scene's id and the new state.
 */
public class RelativesScenesEnableEntity {
    private String id;
    private boolean enable;

    public RelativesScenesEnableEntity(String id, boolean enable) {
        this.id = id;
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }
}
