package ru.lanrivo.common.entity.Device;

/**
 * A sensor of the user: its identify code, the transmitter's code and when it started.
 */
public class EcoSensorEntity {
    private String identifyCode;
    private String connectionCode;
    private Long activeTime;
    private String transmitterId;
    private String deviceId;
    private String algorithmVersion;

    public String getIdentifyCode() {
        return identifyCode;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public Long getActiveTime() {
        return activeTime;
    }

    public String getTransmitterId() {
        return transmitterId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }
}
