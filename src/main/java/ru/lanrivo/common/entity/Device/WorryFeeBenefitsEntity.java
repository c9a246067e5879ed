package ru.lanrivo.common.entity.Device;

/**
 * The user's worry-free benefit and its status.
 */
public class WorryFeeBenefitsEntity {
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
