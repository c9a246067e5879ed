/*
 * Global object exposing a mutable label, whose first value is rebuilt once from 28 encoded codes.
 */
package unnamed

object Constants {
    /**
     * Must stay declared above label: object properties initialise in order, and decode reads this
     * array.
     */
    private val ENCODED_CHARS = shortArrayOf(
        4284, 4297, 4283, 4282, 4281, 4283, 4283, 4282, 4282, 4283, 4286, 4286, 4274, 4274,
        4283, 4283, 4283, 4283, 4283, 4298, 4283, 4282, 4283, 4301, 4283, 4287, 4284, 4303
    )

    @JvmField
    var label: String = decode(0, 28, 4235)

    // Restores a string kept in encoded form
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
