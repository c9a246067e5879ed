package unnamed;

import ru.lanrivo.common.entity.Device.DeviceEntity;

/**
 * A device event seen while binding a sensor: the event code and the device it is about.
 */
public class BindSensorEvent {
    private final int code;
    private final DeviceEntity deviceEntity;

    public BindSensorEvent(int code, DeviceEntity deviceEntity) {
        this.code = code;
        this.deviceEntity = deviceEntity;
    }

    public int getCode() {
        return code;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }
}
