/*
 * Holds one string, rebuilt when the object loads by XOR-ing stored codes with a key; ENCODED must
 * stay declared above defaultValue so it is set first.
 */
package unnamed

object Constants4
{
    // 混淆后的字符串数据
    private val ENCODED = shortArrayOf(9869, 9885, 9873, 9859)

    /** 默认值 */
    var defaultValue = decode(0, 4, 9927)

    // 按区间与密钥还原字符串
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
