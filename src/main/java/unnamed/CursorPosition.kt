/*
 * Wraps one integer cursor offset as a value whose equality, hash and text form depend only on
 * that offset. The text form's prefix is rebuilt from a short table on every toString call.
 */
package unnamed

data class CursorPosition(val position: Int) {

    /**
     * 重写equals方法，比较两个对象是否相等
     *
     * @param other 要比较的对象
     * @return 如果两个对象相等，则返回true；否则返回false
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CursorPosition) return false
        return position == other.position
    }

    /**
     * 重写hashCode方法，返回光标位置的哈希码
     *
     * @return 光标位置的哈希码
     */
    override fun hashCode(): Int {
        // Returning the position itself keeps hashing consistent with equals: two instances at
        // offset 5 both hash to 5.
        return position
    }

    /**
     * 重写toString方法，返回光标位置的字符串表示
     *
     * @return 光标位置的字符串表示
     */
    override fun toString(): String {
        // The prefix is all 30 table entries, each XORed with the key; position 7 then appends "7"
        // and the closing parenthesis.
        return decode(0, 30, 24553) + position + ")"
    }

    companion object {
        private val ENCODED = shortArrayOf(24506, 24460, 24455, 24474, 24454, 24475, 24494, 24476, 24448, 24461, 24460, 24506,
            24477, 24460, 24473, 24492, 24479, 24460, 24455, 24477, 24513, 24473, 24454, 24474, 24448, 24477, 24448,
            24454, 24455, 24532)

        /**
         * Decodes the XOR-encoded entry of the string table between [start] and [end].
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
