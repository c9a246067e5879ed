package ru.lanrivo.common.entity.Device;

/**
 * The answer of binding a sensor: the device id the server gave it.
 */
public class BindSensorResponseBean {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
