package ru.lanrivo.personalcenter.entity;

/** A sports device the app can open: its type (name) and a line describing it. */
public class SportDeviceBean {
    private String deviceType;
    private String deviceDes;

    public SportDeviceBean(String deviceType, String deviceDes) {
        this.deviceType = deviceType;
        this.deviceDes = deviceDes;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceDes() {
        return deviceDes;
    }
}
