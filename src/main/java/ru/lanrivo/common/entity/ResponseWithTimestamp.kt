/*
 * Wraps a BaseResponse together with a Long timestamp in a data class. Its toString is assembled
 * from decoded fixed text, the response and the timestamp.
 */
package ru.lanrivo.common.entity

import ru.lanrivo.http.BaseResponse

data class ResponseWithTimestamp(
    val requestBody: BaseResponse<Any, Any>,
    val timestamp: Long
) {
    override fun toString(): String {
        // The Long is appended in decimal form, and the range 22 to 56 yields a 34-char prefix.
        return decodeString(22, 56, 16517) + requestBody + decodeString(56, 68, 28710) + timestamp + ")"
    }

    companion object {
        private val encodedChars = shortArrayOf(9328, 9319, 9331, 9335, 9319, 9329, 9334, 9280, 9325, 9318, 9339, -20590, -20603, -20591, -20587, -20603, -20589, -20588, -20574, -20593, -20604, -20583, 16599, 16608, 16630, 16629, 16618, 16619, 16630, 16608, 16594, 16620, 16625, 16621, 16593, 16620, 16616, 16608, 16630, 16625, 16612, 16616, 16629, 16557, 16631, 16608, 16628, 16624, 16608, 16630, 16625, 16583, 16618, 16609, 16636, 16568, 28682, 28678, 28754, 28751, 28747, 28739, 28757, 28754, 28743, 28747, 28758, 28699)

        // XORs encodedChars[startIndex until endIndex] with key to rebuild a string.
        private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            // A reversed range gives a negative length, which makes CharArray throw.
            val length = endIndex - startIndex
            val result = CharArray(length)
            for (i in 0 until length) {
                // Each short is widened to Int and XORed with the key, and toChar keeps the low 16
                // bits, so negative entries still decode to a single char.
                result[i] = (encodedChars[startIndex + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
