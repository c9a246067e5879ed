/*
 * Wraps one scanned Bluetooth device together with its advertisement bytes, signal strength, scan
 * timestamp, address, serial and name, and makes it Parcelable so it can be passed between Android
 * components. The Parcel constructor must read the fields in the same order that writeToParcel
 * writes them, and CREATOR builds every instance through that constructor. Equality and hashing
 * compare the scan record by content and ignore sn and name. toString builds its field labels from
 * an encoded short table through decode.
 */
package com.cyvara.blelib.bean

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

data class CyvaraDevice(
    val wrapDevice: BluetoothDevice,
    var scanRecord: ByteArray?,
    var rssi: Int,
    var timestampNanos: Long,
    val mac: String,
    var sn: String,
    val name: String?
    ):Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them; a null mac or sn becomes an empty
     * string, while name may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BluetoothDevice::class.java.classLoader)!!,
        parcel.createByteArray(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(wrapDevice, flags)
        parcel.writeByteArray(scanRecord)
        parcel.writeInt(rssi)
        parcel.writeLong(timestampNanos)
        parcel.writeString(mac)
        parcel.writeString(sn)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The library's obfuscated accessors, as the meter screen calls them: m mac, n name, q serial number, r scan time. */
    fun m(): String = mac

    fun n(): String? = name

    fun q(): String = sn

    fun r(): Long = timestampNanos

    /**
     * Compares scanRecord by content and skips sn and name, so two scans that differ only in
     * serial number count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CyvaraDevice

        if (wrapDevice != other.wrapDevice) return false
        // Two null records match; a null record and a non-null record do not.
        if (scanRecord != null) {
            if (other.scanRecord == null) return false
            if (!scanRecord!!.contentEquals(other.scanRecord!!)) return false
        } else if (other.scanRecord != null) return false
        if (rssi != other.rssi) return false
        if (timestampNanos != other.timestampNanos) return false
        if (mac != other.mac) return false

        return true
    }

    /**
     * Folds the same five fields that equals checks, using multiplier 31, so equal objects get
     * equal hashes; a null scanRecord adds 0.
     */
    override fun hashCode(): Int {
        var result = wrapDevice.hashCode()
        result = 31 * result + (scanRecord?.contentHashCode() ?: 0)
        result = 31 * result + rssi
        result = 31 * result + timestampNanos.hashCode()
        result = 31 * result + mac.hashCode()
        return result
    }

    override fun toString(): String {
        // Each decode call yields one label, with slices of 26, 13, 7, 17, 6, 5 and 7 characters;
        // a null scan record prints as "null".
        return decode(0, 26, 29273) + wrapDevice + decode(26, 39, 20968) + scanRecord?.contentToString() +
               decode(39, 46, 29160) + rssi + decode(46, 63, 19409) + timestampNanos +
               decode(63, 69, 21445) + mac + decode(69, 74, 29807) + sn + decode(74, 81, 18724) + name + ")"
    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(
            29199, 29232, 29231, 29240, 29242, 29233, 29244, 29234, 29213, 29244, 29231, 29232, 29242, 29244,
            29297, 29230, 29227, 29240, 29225, 29213, 29244, 29231, 29232, 29242, 29244, 29284, 20932, 20936,
            20891, 20875, 20873, 20870, 20922, 20877, 20875, 20871, 20890, 20876, 20949, 29124, 29128, 29082,
            29083, 29083, 29057, 29141, 19453, 19441, 19365, 19384, 19388, 19380, 19362, 19365, 19376, 19388,
            19361, 19359, 19376, 19391, 19390, 19362, 19436, 21481, 21477, 21416, 21412, 21414, 21496, 29763,
            29775, 29724, 29697, 29778, 18696, 18692, 18762, 18757, 18761, 18753, 18713
        )

        // Strings are stored XOR-encoded; restores the slice [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start; for example, slice (26, 39) yields 13
            // characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is widened to Int and XORed with the key, and toChar keeps the low 16
                // bits.
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CyvaraDevice> {
            override fun createFromParcel(parcel: Parcel): CyvaraDevice {
                return CyvaraDevice(parcel)
            }

            override fun newArray(size: Int): Array<CyvaraDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
