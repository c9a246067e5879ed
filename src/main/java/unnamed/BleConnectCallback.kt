/*
 * Callback notified as a BLE connection attempt starts, fails, succeeds or later disconnects; it
 * receives the BleDevice and, after success or on disconnect, the BluetoothGatt and status.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice

interface BleConnectCallback : Callback {
    fun onStartConnect()
    fun onConnectFail(bleDevice: BleDevice, exception: CodedException)
    fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)
    fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int)
}
