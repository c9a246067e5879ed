/*
 * Pairs a list of log entries with an OkHttp request body. Only the generated toString is
 * replaced, with one built from fixed text that decodeString rebuilds around the two values.
 */
package ru.lanrivo.common.entity

import okhttp3.RequestBody

data class LogInfoRequest(
    val logInfoList: List<LogInfoEntity>,
    val requestBody: RequestBody
) {
    /**
     * equals, hashCode and copy are still generated from both properties.
     */
    override fun toString(): String {
        // String concatenation calls toString on the list and on the body, and the range 44 to 71
        // yields a 27-char prefix.
        return decodeString(44, 71, 29286) + logInfoList + decodeString(71, 85, 18822) + requestBody + ")"
    }

    companion object {
        private val encodedChars = shortArrayOf(5744, 5747, 5755, 5717, 5746, 5754, 5747, 5712, 5749, 5743, 5736, 9818, 9805, 9817, 9821, 9805, 9819, 9820, 9834, 9799, 9804, 9809, -23247, -23246, -23238, -23276, -23245, -23237, -23246, -23279, -23244, -23250, -23255, -20305, -20296, -20308, -20312, -20296, -20306, -20311, -20321, -20302, -20295, -20316, 29226, 29193, 29185, 29231, 29192, 29184, 29193, 29236, 29187, 29207, 29203, 29187, 29205, 29202, 29262, 29194, 29193, 29185, 29231, 29192, 29184, 29193, 29226, 29199, 29205, 29202, 29275, 18858, 18854, 18932, 18915, 18935, 18931, 18915, 18933, 18930, 18884, 18921, 18914, 18943, 18875)

        // XORs encodedChars[startIndex until endIndex] with key to rebuild a string.
        private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
            // Start is inclusive and end exclusive; each entry in between maps to exactly one
            // char.
            val length = endIndex - startIndex
            val result = CharArray(length)
            for (i in 0 until length) {
                result[i] = (encodedChars[startIndex + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
