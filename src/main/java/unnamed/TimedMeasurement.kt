/*
 * A MeasureValue that also carries measureTime. formatTime renders it through the companion's
 * single SimpleDateFormat, built once with Locale.CHINESE and shared by every instance. Passing
 * the Long works because DateFormat.format accepts a Number and reads it as epoch milliseconds.
 * toString joins the formatted time, value, unit and the display names of type and flag with label
 * strings.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 带有时间属性的测量数据
 */
class TimedMeasurement(
    override val value: Float,
    override val unit: String,
    override val type: TypeCode,
    override val flag: SensorType,
    val measureTime: Long
) : MeasureValue(value, unit, type, flag) {

    fun formatTime(): String {
        return dateFormat.format(measureTime)
    }

    override fun toString(): String {
        // Each label comes from the next consecutive slice of encodedStrings (54 to 66, 66 to 74,
        // 74 to 80 and so on), each with its own key.
        return decode(54, 66, 16983) + formatTime() + decode(66, 74, 19245) + value + decode(74, 80, 18275) + unit +
            decode(80, 86, 21004) + type.displayName + decode(86, 92, 29911) + flag.displayName
    }

    companion object {
        val dateFormat = SimpleDateFormat(decode(0, 19, 12246), Locale.CHINESE)
    }

}

private val encodedStrings = shortArrayOf(12207, 12207, 12207, 12207, 12283, 12187, 12187, 12283, 12210, 12210, 12278,
    12190, 12190, 12268, 12219, 12219, 12268, 12197, 12197, 7325, 7302, 7297, 7324, 2433, 2444, 2437, 2448, 6384, 6394,
    6391, 6385, 1748, 1731, 1729, 1673, 1729, 1736, 1749, 1738, 1734, 1747, 1679, 1738, 1730, 1734, 1748, 1746,
    1749, 1730, 1779, 1742, 1738, 1730, 1678, 16954, 16946, 16950, 16932, 16930, 16933, 16946, 16899, 16958,
    16954, 16946, 17002, 19201, 19213, 19291, 19276, 19265, 19288, 19272, 19216, 18255, 18198, 18189, 18186,
    18199, 18270, 21024, 21112, 21109, 21116, 21097, 21041, 29947, 29873, 29883, 29878, 29872, 29930)

// Decodes a string stored XOR-encoded in encodedStrings.
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    // Each output char is a stored short XORed with key. For example, decode(54, 66, key) yields
    // 12 chars taken from indexes 54 through 65.
    for (index in 0 until end - start) {
        chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}
