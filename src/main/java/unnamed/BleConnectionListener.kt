/*
 * Connection callback contract built on BleCallback: onStartConnect has an empty default body,
 * while success, disconnect and failure callbacks must be implemented.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import com.cyvara.blelib.bean.CyvaraDevice

/**
 * Used for Ble connection
 */
interface BleConnectionListener : BleCallback {
    fun onStartConnect() {
    }

    fun onConnectSuccess(device: CyvaraDevice, gatt: BluetoothGatt, status: Int)

    fun onDisConnected(
        isSuccess: Boolean,
        device: CyvaraDevice,
        gatt: BluetoothGatt,
        paired: Int
    )

    fun onConnectFail(deviceData: CyvaraDevice, callback: CodedException)
}
