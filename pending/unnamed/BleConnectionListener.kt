package unnamed

import android.bluetooth.BluetoothGatt
import com.cyvara.blelib.bean.CyvaraDevice

/**
 * Used for Ble connection
 */
interface BleConnectionListener : BleCallback {
    fun onDisconnected()

    /**
     * status is passed through as a raw Int together with the device and its gatt.
     */
    fun onStateChanged(device: CyvaraDevice, gatt: BluetoothGatt, status: Int)

    /**
     * Reports the outcome of a connect attempt. paired is an Int, not a flag.
     */
    fun onConnectResult(
        isSuccess: Boolean,
        device: CyvaraDevice,
        gatt: BluetoothGatt,
        paired: Int
    )

    fun onConnect(deviceData: CyvaraDevice, callback: BleCallback2)
}
