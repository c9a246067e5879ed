/*
 * Exposes one string constant, Constants2.tag, which is built by XOR-decoding a short array with a
 * fixed key.
 */
package unnamed

// Strings are stored XOR-encoded and decoded on use.
private val ENCODED = shortArrayOf(
    7117, 7096, 7114, 7115, 7112, 7114, 7114, 7115, 7115, 7114, 7118, 7118, 7107, 7107,
    7114, 7114, 7114, 7115
)

/**
 * XORs each entry in [start, end) with key. The result has end - start characters, and end < start
 * throws.
 */
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

object Constants2 {
    /**
     * Decoded once, when the object is first used.
     */
    var tag: String = decode(0, 18, 7162)
}
