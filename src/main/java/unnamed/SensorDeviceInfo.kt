/*
 * Mutable data class pairing an integer sensor code with an optional DeviceEntity. Its toString
 * places both values between two strings decoded from the companion array.
 */
package unnamed

import ru.lanrivo.common.entity.Device.DeviceEntity

data class SensorDeviceInfo(
    var sensorCode: Int,
    var deviceEntity: DeviceEntity?
) {

    override fun toString(): String {
        // Joins encoded[0..27) decoded with 19949, sensorCode, encoded[27..42) decoded with 18218,
        // deviceEntity (printed as "null" when absent) and a closing ")".
        return "${decode(0, 27, 19949)}$sensorCode${decode(27, 42, 18218)}$deviceEntity)"
    }

    companion object {
        // Strings kept as XOR-masked chars
        private val encoded = shortArrayOf(
            19887, 19844, 19843, 19849, 19902, 19848, 19843, 19870, 19842, 19871, 19880, 19867,
            19848, 19843, 19865, 19909, 19870, 19848, 19843, 19870, 19842, 19871, 19886, 19842, 19849, 19848, 19920,
            18182, 18186, 18254, 18255, 18268, 18243, 18249, 18255, 18287, 18244, 18270, 18243, 18270, 18259, 18199
        )

        /**
         * The two calls use different keys for adjacent slices, so each slice decodes only with
         * its own key.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
