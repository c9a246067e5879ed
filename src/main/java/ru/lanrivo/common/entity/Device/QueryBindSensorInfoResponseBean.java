package ru.lanrivo.common.entity.Device;

/**
 * The bind state of a sensor found by its identify code.
 */
public class QueryBindSensorInfoResponseBean {
    private String connectionCode;
    private String identifyCode;
    private Long activeTime;
    private String transmitterId;
    private String deviceId;
    private String algorithmVersion;

    public String getConnectionCode() {
        return connectionCode;
    }

    public String getIdentifyCode() {
        return identifyCode;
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
