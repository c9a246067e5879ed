/*
 * Holds a progress value and an array of colors. equals and hashCode compare the array by content,
 * so two instances with equal colors are equal even when the arrays are different objects.
 * toString joins decoded label pieces with the progress and Arrays.toString of the colors.
 */
package unnamed

import java.util.Arrays

data class CircleProgress2(
    val progress: Float,
    val colors: IntArray,
) {
    private val encodedStrings = shortArrayOf(9374, 9362, 9361, 9362, 9359, 9358, 2046, 2034, 2033, 2034, 2031, 2030, 21793, 21778, 21809, 21770, 21773, 21781, 21792, 21767, 21763, 21772, 21834, 21778, 21776, 21773, 21765, 21776, 21767, 21777, 21777, 21855, 21055, 21043, 21104, 21116, 21119, 21116, 21089, 21088, 21038)
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleProgress2) return false

        if (progress != other.progress) return false
        if (!colors.contentEquals(other.colors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = progress.hashCode()
        result = 31 * result + colors.contentHashCode()
        return result
    }

    override fun toString(): String = decodeString(12, 32, 21858) + progress + decodeString(32, 41, 21011) + Arrays.toString(colors) + ")"
}
