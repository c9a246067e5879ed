package unnamed

import com.cyvara.blelib.bean.CyvaraDevice

/**
 * 设备扫描监听
 */
interface BleDeviceListener : BleCallback {
    /**
     * 发现了扫描到的设备
     *
     * @param device 发现的设备
     */
    fun onDeviceFound(device: CyvaraDevice)

    /**
     * 发现了扫描到的设备
     *
     * @param devices 发现的设备集合
     */
    fun onDevicesFound(devices: List<CyvaraDevice>)

    /**
     * 扫描开始或者停止了，默认空实现
     *
     * @param scanning 是否扫描
     */
    fun onScanningChanged(scanning: Boolean) {
    }
}
