/*
 * Carries one measurement: a value, a unit, a type code and a sensor flag, all open so subclasses
 * can override them. toString joins decoded label pieces with value, unit, type.value and
 * flag.value. Each label comes from a six-entry slice of encodedStrings XORed with its own key.
 */
package unnamed

open class MeasureValue(
    open val value: Float,
    open val unit: String,
    open val type: TypeCode,
    open val flag: SensorType,
) {

    private val encodedStrings = shortArrayOf(6887, 6908, 6907, 6886, 722, 735, 726, 707, 7606, 7612, 7601, 7607, 30483, 30468, 30473, 30480, 30464, 30552, 22290, 22347, 22352, 22359, 22346, 22275, 21531, 21571, 21582, 21575, 21586, 21514, 20939, 20865, 20875, 20870, 20864, 20954)
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun toString(): String {
        return decodeString(12, 18, 30565) + value + decodeString(18, 24, 22334) + unit + decodeString(24, 30, 21559) + type.value + decodeString(30, 36, 20967) + flag.value
    }
}
