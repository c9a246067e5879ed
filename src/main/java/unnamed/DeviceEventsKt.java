package unnamed;

import ru.lanrivo.common.entity.Device.DeviceEntity;

/**
 * Every method takes the listener as _this and has an empty body, so calls routed here do nothing.
 */
public final class DeviceEventsKt {
    public static void onDeviceEvent(DeviceEventListener _this, int type, Object object, DeviceEntity deviceEntity) {
    }

    public static void onInitialized(DeviceEventListener _this) {
    }

    public static void onSensorChanged(DeviceEventListener _this, int sensorCode, DeviceEntity deviceEntity) {
    }

    public static void onDeviceConnected(DeviceEventListener _this, DeviceEntity deviceEntity) {
    }

    public static void onDeviceDisconnected(DeviceEventListener _this, DeviceEntity deviceEntity) {
    }

    public static void onDataReset(DeviceEventListener _this, boolean hasDataBeforeReset) {
    }
}
