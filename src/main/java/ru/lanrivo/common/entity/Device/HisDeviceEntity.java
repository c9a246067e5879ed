package ru.lanrivo.common.entity.Device;

/**
 * A device record from the bind history, as the server reports it when a transmitter or sensor
 * was used before: the transmitter's connection code and id, its bind time, and the sensor's
 * identification code, id, activation time and algorithm version.
 */
public class HisDeviceEntity {
    private String transmitterCode;
    private String transmitterId;
    private Long transmitterBindTime;
    private String sensorItCode;
    private String sensorId;
    private Long sensorActiveTime;
    private String algorithmVersion;

    public String getTransmitterCode() {
        return transmitterCode;
    }

    public void setTransmitterCode(String transmitterCode) {
        this.transmitterCode = transmitterCode;
    }

    public String getTransmitterId() {
        return transmitterId;
    }

    public void setTransmitterId(String transmitterId) {
        this.transmitterId = transmitterId;
    }

    public Long getTransmitterBindTime() {
        return transmitterBindTime;
    }

    public void setTransmitterBindTime(Long transmitterBindTime) {
        this.transmitterBindTime = transmitterBindTime;
    }

    public String getSensorItCode() {
        return sensorItCode;
    }

    public void setSensorItCode(String sensorItCode) {
        this.sensorItCode = sensorItCode;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public Long getSensorActiveTime() {
        return sensorActiveTime;
    }

    public void setSensorActiveTime(Long sensorActiveTime) {
        this.sensorActiveTime = sensorActiveTime;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }
}
