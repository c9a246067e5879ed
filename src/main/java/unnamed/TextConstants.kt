/*
 * Holds two mutable strings, built when the object is first initialized by XOR-decoding slices of
 * one character table. Entries 0 to 17 use one key, and entries 18 to 45 use another. Because both
 * are var, any caller can replace them at runtime.
 */
package unnamed

object TextConstants {

    private val encodedChars: ShortArray = shortArrayOf(
        2414, 2331, 2409, 2408, 2411, 2409, 2409, 2408, 2408, 2409, 2333, 2333,
        2328, 2328, 2409, 2409, 2409, 2400, 7853, 7896, 7850, 7851, 7848, 7850,
        7850, 7851, 7851, 7850, 7902, 7851, 7852, 7852, 7850, 7850, 7850, 7850,
        7850, 7896, 7850, 7843, 7850, 7849, 7850, 7854, 7853, 7902
    )

    var valueOne: String = decode(
        i = 0,
        j = 18,
        k = 0x959
    )

    var valueTwo: String = decode(
        i = 18,
        j = 46,
        k = 0x1e9a
    )

    private fun decode(
        i: Int,
        j: Int,
        k: Int
    ): String {
        val result = CharArray(j - i)
        for (index in 0 until (j - i)) {
            // Each output character is the table entry at i + index XORed with k.
            result[index] = (encodedChars[i + index].toInt() xor k).toChar()
        }
        return String(result)
    }
}
