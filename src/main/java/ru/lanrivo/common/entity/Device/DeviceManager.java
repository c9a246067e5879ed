package ru.lanrivo.common.entity.Device;

/** Holds the CGM device the app works with now (the one the user bound or switched to). */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private volatile DeviceEntity deviceEntity;

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** The current device; null while none is bound. */
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    /** Makes the device the current one (after a change of device). */
    public void updateDevice(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }
}
