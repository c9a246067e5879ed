/*
 * Data class that holds a single position. Its toString joins a string decoded from the
 * companion's XOR table, the position and a closing parenthesis.
 */
package unnamed

data class ItemPosition( val position:Int)
{
    override fun toString(): String {
        // The range 0 to 35 spans the whole 35-entry table, so the entire array is decoded on each
        // call.
        return decode(0,35,22267) + position + ")"
    }

    companion object {
        private val table = shortArrayOf( 22191, 22153, 22170, 22165, 22152, 22166, 22162, 22159, 22159, 22174, 22153, 22204, 22158, 22162, 22175, 22174, 22184, 22159, 22174, 22155, 22206, 22157, 22174, 22165, 22159, 22227, 22155, 22164, 22152, 22162, 22159, 22162, 22164, 22165, 22214 )

        // 解码异或混淆的字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (table[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
