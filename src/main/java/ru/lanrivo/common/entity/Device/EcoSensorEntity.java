package ru.lanrivo.common.entity.Device;

/**
 * A sensor of the user: its identify code, the transmitter's code and when it started.
 */
public class EcoSensorEntity {
    private String identifyCode;
    private String connectionCode;
    private Long activeTime;

    public String getIdentifyCode() {
        return identifyCode;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public Long getActiveTime() {
        return activeTime;
    }
}
