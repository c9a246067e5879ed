package ru.lanrivo.common.entity.personalcenter;

/**
 * The user's sugar-control plan: when it was planned.
 */
public class SugarControlProgramEntity {
    private long planTime;

    public long getPlanTime() {
        return planTime;
    }
}
