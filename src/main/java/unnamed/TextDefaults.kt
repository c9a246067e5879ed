/*
 * Holds one mutable string, built when the object is first initialized by XORing all 28 entries of
 * its table with the same mask.
 */
package unnamed

object TextDefaults {

    private val encodedChars: ShortArray = shortArrayOf(
        7846, 7891, 7841, 7840, 7843, 7841, 7841, 7840, 7840, 7841, 7893, 7843,
        7847, 7847, 7841, 7841, 7841, 7841, 7841, 7891, 7841, 7848, 7841, 7846,
        7841, 7841, 7846, 7893
    )

     var defaultText: String = decode(0, 28, 7825)

    private fun decode(
        k: Int,
        l: Int,
        mask: Int
    ): String {
        val result = CharArray(l - k)
        // k is the first index used, and l is one past the last.
        for (i in 0 until (l - k)) {
            result[i] = (encodedChars[k + i].toInt() xor
            mask).toChar()
        }
        return String(result)
    }
}
