package ru.lanrivo.common.entity.Device;

/**
 * A glucose report made for a device.
 */
public class ReportBean {
    private String id;
    /** The report's state; 3 when it has been generated and can be viewed. */
    private int status;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
