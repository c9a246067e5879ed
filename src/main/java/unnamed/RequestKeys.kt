package unnamed

object RequestKeys {
    private val encoded= shortArrayOf(3306, 3231, 3309, 3308, 3311, 3309, 3309, 3308, 3308, 3309, 3306, 3306, 3228, 3228, 3309, 3309, 3308, 3309)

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


    /**
     * Decoded once at object init from all 18 entries. encoded is declared earlier, so it is
     * already set when this line runs.
     */
    var name: String = decode(0,18,3293)
}
