package ru.lanrivo.common.entity.Device;

/**
 * A glucose report made for a device.
 */
public class ReportBean {
    private String id;

    public String getId() {
        return id;
    }
}
