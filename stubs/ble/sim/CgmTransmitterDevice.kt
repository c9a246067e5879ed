// Stand-in for a CGM transmitter in radio range (outside hardware): its GATT table has the command
// service (a notify and a write characteristic, UUIDs as the app's manager names them), and, when
// set, an information service whose characteristics hold the device's texts and a battery
// characteristic holding its level. Command packets the app writes are kept in order; send()
// notifies an answer on the command notify characteristic. The packets' contents are the app's
// native packet crypto's business, so the device keeps them as they come.
package ble.sim

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class CgmTransmitterDevice(
    mac: String,
    name: String,
    private val commandService: UUID,
    private val notifyCharacteristic: UUID,
    private val writeCharacteristic: UUID,
) : GattPeripheral(mac, name) {

    var infoService: UUID? = null
    val info = LinkedHashMap<UUID, ByteArray>()
    var batteryService: UUID? = null
    var batteryCharacteristic: UUID? = null
    var battery = 100
    val written = CopyOnWriteArrayList<ByteArray>()

    override fun services(): List<BluetoothGattService> {
        val list = ArrayList<BluetoothGattService>()
        list.add(service(commandService,
            characteristic(notifyCharacteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
            characteristic(writeCharacteristic, BluetoothGattCharacteristic.PROPERTY_WRITE)))
        infoService?.let { uuid ->
            list.add(service(uuid, *info.keys.map { characteristic(it, BluetoothGattCharacteristic.PROPERTY_READ) }.toTypedArray()))
        }
        val battService = batteryService
        val battChar = batteryCharacteristic
        if (battService != null && battChar != null) {
            list.add(service(battService, characteristic(battChar,
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY)))
        }
        return list
    }

    override fun read(characteristic: UUID): ByteArray? =
        info[characteristic] ?: if (characteristic == batteryCharacteristic) byteArrayOf(battery.toByte()) else null

    override fun write(characteristic: UUID, bytes: ByteArray) {
        if (characteristic == writeCharacteristic) written.add(bytes)
    }

    /** Notifies bytes on the command notify characteristic (when the app switched it on). */
    fun send(bytes: ByteArray) = notify(notifyCharacteristic, bytes)

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { addCharacteristic(it) }
        }

    private fun characteristic(uuid: UUID, properties: Int) =
        BluetoothGattCharacteristic(uuid, properties,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
}
