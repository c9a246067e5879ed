package unnamed;

import ru.lanrivo.common.entity.Device.DeviceEntity;

/**
 * 设备事件监听.
 **/
public interface DeviceEventListener {

    /**
     * 设置连接状态.
     **/
    default void setConnecting(boolean isConnecting) {
    }

    /**
     * 取消状态.
     **/
    default void onCancelled() {
    }

    /**
     * 开始扫描.
     **/
    void onStarted();

    /**
     * 停止扫描.
     **/
    default void onStopped() {
    }

    /**
     * 正在激活设备.
     **/
    default void onActivating() {
    }

    /**
     * 扫描状态改变.
     **/
    void onScanChanged(boolean isScanning);

    /**
     * 找到发现设备.
     **/
    default void onDeviceFound(DeviceEntity deviceEntity) {
    }

    /**
     * 移除扫描到找到的信息.
     **/
    default void onDeviceRemoved(DeviceEntity deviceEntity) {
    }

    /**
     * 设备事件回调.
     *
     * @param type         设备类型.
     * @param device       设备事件携带的参数.
     **/
    default void onDeviceEvent(int type, DeviceEntity device) {
    }

    /**
     * 设备指令回调.
     *
     * @param type         设备类型.
     * @param synCmd 指令码.
     * @param device       设备指令返回信息.
     **/
    default void onDeviceCommand(int type, Object synCmd, DeviceEntity device) {
    }
}
