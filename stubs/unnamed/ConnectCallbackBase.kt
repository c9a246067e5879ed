// Stand-in for FastBle's BleGattCallback (com.clj.fastble) under the name the app uses.
package unnamed

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice

abstract class ConnectCallbackBase {
    abstract fun onStartConnect()
    abstract fun onConnectFail(device: BleDevice, exception: ResultStatus)
    abstract fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)
    abstract fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int)
}
