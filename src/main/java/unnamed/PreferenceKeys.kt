package unnamed

object PreferenceKeys {

    private val encoded= shortArrayOf(7680, 7797, 7687, 7686, 7685, 7687, 7687, 7686, 7686, 7687, 7798, 7798, 7798, 7798, 7687, 7687, 7687, 7686)

    /**
     * Computed once when the object initializes, from all 18 entries. encoded is declared above so
     * that it is set first.
     */
    var name: String = decode(0,18,7735)

    /**
     * XORs each entry of encoded[start, end) with key to give one char.
     */
    private fun decode(start: Int, end: Int, key: Int): String {
        // Create a CharArray to hold the decoded characters
        val decodedChars = CharArray(end - start)

        // Decode each character
        for (i in 0 until end - start) {
            decodedChars[i] = (encoded[start + i].toInt() xor key).toChar()
        }

        // Convert CharArray to String and return it
        return String(decodedChars)
    }

}
