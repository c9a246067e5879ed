/*
 * Holds an XOR-encoded character table and decodes a slice of it into a string field when the
 * object initialises.
 */
package unnamed

object StringDecoder {

    // XOR-encoded characters, read back by decodeString
    private val encodedChars = shortArrayOf(
        8835, 8950, 8836, 8837, 8838, 8836, 8836, 8837, 8837, 8836, 8834, 8834, 8949, 8949,
        8836, 8836, 8837, 8836
    )

    /**
     * Decoded once, when the object is first accessed, from all 18 entries; being a public var, it
     * can be reassigned later.
     */
    @JvmField
    var bundleGet: String = decodeString(0, 18, 8884)

    /**
     * Decodes the half-open range start until end, XOR-ing each short with the key; end must not
     * exceed encodedChars.size.
     */
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
