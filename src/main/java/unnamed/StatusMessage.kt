/*
 * An immutable pair of a status code and a message. Its text form puts the two values between two
 * encoded string pieces and a closing parenthesis.
 */
package unnamed

/**
 * 状态信息实体类
 */
data class StatusMessage(
    /** 状态码 */
    val code: String,
    /** 信息 */
    val message: String
) {
    override fun toString(): String {
        // The decode calls read indices 0–21 and 22–31 with different keys, so each range must
        // keep its matching key if the table changes.
        return decode(0, 22, 23225) + code + decode(22, 32, 30375) + message + ")"
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(
            23284, 23260, 23256, 23242, 23244, 23243, 23260, 23292, 23243, 23243, 23254, 23243,
            23280, 23255, 23263, 23254, 23185, 23258, 23254, 23261, 23260, 23172,
            30347, 30343, 30410, 30402, 30420, 30420, 30406, 30400, 30402, 30362
        )

        // Restores a string kept in encoded form
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
