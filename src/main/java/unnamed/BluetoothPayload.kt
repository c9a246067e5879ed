/*
 * Holds a Bluetooth value with its integer type as an immutable data class. Its text form puts the
 * type and the value between two string pieces, and the pieces are rebuilt at runtime from a table
 * of encoded character codes.
 */
package unnamed

/**
 * 封装后的蓝牙值实体类
 */
data class BluetoothPayload(
    /** 蓝牙值类型 */
    val type: Int,
    /** 蓝牙值 */
    val bluetoothValue: String
) {
    override fun toString(): String {
        return decode(0, 26, 17745) + type + decode(26, 43, 20546) + bluetoothValue + ")"
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(
            17683, 17720, 17727, 17717, 17669, 17699, 17712, 17727, 17698, 17724, 17720, 17701, 17701,
            17716, 17699, 17684, 17703, 17716, 17727, 17701, 17785, 17701, 17704, 17697, 17716, 17772,
            20590, 20578, 20512, 20526, 20535, 20519, 20534, 20525, 20525, 20534, 20522, 20500, 20515,
            20526, 20535, 20519, 20607
        )

        // Restores a string kept in encoded form
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each code is XORed with the call's key and narrowed to a char; toString reads
                // indices 0–25 with one key and 26–42 with another.
                chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
