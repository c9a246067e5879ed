// Stand-in for a BLE peripheral with a GATT table (outside hardware): the services and
// characteristics the app discovers, the values it reads, the writes it takes and the
// notifications it sends on a characteristic the app switched on.
package ble.sim

import android.bluetooth.BluetoothGattService
import java.util.UUID

abstract class GattPeripheral(mac: String, name: String) : SimulatedPeripheral(mac, name) {

    /** Told each notification: the characteristic and its bytes. Set while a link is up. */
    var listener: ((UUID, ByteArray) -> Unit)? = null

    abstract fun services(): List<BluetoothGattService>

    /** The value of a readable characteristic, or null when it has none. */
    open fun read(characteristic: UUID): ByteArray? = null

    /** A write the app made to a characteristic. */
    abstract fun write(characteristic: UUID, bytes: ByteArray)

    protected fun notify(characteristic: UUID, bytes: ByteArray) {
        listener?.invoke(characteristic, bytes)
    }

    override fun onWrite(serviceUuid: String, characteristicUuid: String, bytes: ByteArray) =
        write(UUID.fromString(characteristicUuid), bytes)

    override fun onDisconnected() {
        super.onDisconnected()
        listener = null
    }
}
