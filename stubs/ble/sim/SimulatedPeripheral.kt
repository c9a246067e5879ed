// Stand-in for a BLE peripheral in radio range (outside hardware): it advertises a name and
// maker data, takes writes and answers through notifications of the characteristic the app
// subscribed to. Subclasses speak a device's protocol.
package ble.sim

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import java.io.ByteArrayOutputStream

abstract class SimulatedPeripheral(val mac: String, val name: String, val rssi: Int = -60) {

    private var sink: ((ByteArray) -> Unit)? = null

    /** Advertising data: flags, complete local name and, when there is some, maker data. */
    open fun scanRecord(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(2, 0x01, 0x06))
        val nameBytes = name.toByteArray(Charsets.US_ASCII)
        out.write(nameBytes.size + 1)
        out.write(0x09)
        out.write(nameBytes)
        val maker = manufacturerData()
        if (maker != null) {
            out.write(maker.size + 1)
            out.write(0xFF)
            out.write(maker)
        }
        return out.toByteArray()
    }

    /** Maker-specific advertising data (company id first), or null. */
    open fun manufacturerData(): ByteArray? = null

    /** This peripheral as the system sees it: its address, named as it advertises (on Robolectric through the shadow). */
    fun device(): BluetoothDevice {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        val shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, device)
        shadow.javaClass.getMethod("setName", String::class.java).invoke(shadow, name)
        return device
    }

    open fun onConnected() {}

    open fun onDisconnected() {
        sink = null
    }

    fun subscribe(serviceUuid: String, characteristicUuid: String, sink: (ByteArray) -> Unit) {
        this.sink = sink
    }

    abstract fun onWrite(serviceUuid: String, characteristicUuid: String, bytes: ByteArray)

    /** Sends one notification to the subscribed app; nothing when it has not subscribed. */
    protected fun notifyApp(bytes: ByteArray) {
        sink?.invoke(bytes)
    }

    companion object {
        /**
         * A name or frame marker that the app keeps only in an encoded table: the app's own method
         * of that class reads it at run time (on the class's companion or a new instance).
         */
        @JvmStatic
        fun appText(className: String, method: String, vararg range: Int): String {
            val type = Class.forName(className)
            val read = type.declaredMethods.first { it.name == method && it.parameterTypes.size == range.size }
            read.isAccessible = true
            val owner = if (java.lang.reflect.Modifier.isStatic(read.modifiers)) null
                else type.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
            return read.invoke(owner, *range.toTypedArray()) as String
        }
    }
}
