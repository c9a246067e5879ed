package ru.lanrivo.common.entity.BloodGlucoseEntity;

/**
 * A meter reading the server kept: its id.
 */
public class BgmBsDataResponseEntity {
    private String id;

    public String getId() {
        return id;
    }
}
