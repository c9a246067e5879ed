/*
 * Handles messages whose protocol matches one of its prefixes, by default a single decoded string.
 * It finds a decoded begin marker and the first decoded two-char end marker after it, then cuts
 * out the span that ends with that marker. If the span is longer than 50 chars, it takes chars 18
 * to 49, drops the first 6 and turns each hex pair into one character. The resulting text goes to
 * callback.onTitleChanged.
 */
package unnamed

class HexMessageParser(public val prefixes: List<String> = listOf(decode(6, 24, 7402))) : AbstractProtocolHandler() {
    override val protocols: List<String>
        get() = prefixes

    override fun onValidProtocol(message: String, callback: CallbackListener) {
        val beginMark = message.indexOf(decode(56, 74, 5099))
        // When the begin marker is missing, beginMark is -1; indexOf then searches from the start,
        // and the check below still rejects the message.
        val endMark = message.indexOf(decode(74, 76, 2786), beginMark)

        if (beginMark >= 0 && endMark >= 0) {
            // Adding 2 keeps the two-char end marker inside data.
            val data = message.substring(beginMark, endMark + 2)
            if (data.length > 50) {
                // Chars 18 to 49 give 32 chars; dropping 6 leaves 26, so length is 13 hex pairs
                // and the tag has up to 13 characters.
                val header = data.substring(18, 50)
                val body = header.substring(6);
                val length = body.length / 2
                val output = StringBuffer()

                for (index in 0 until length) {
                    // A pair that is not valid hex gives null and appends an empty string, so that
                    // pair adds nothing to the tag.
                    val code = body.substring(2 * index, 2 * index + 2).toIntOrNull(16)
                    code?.toChar()?.let {
                        output.append(it)
                    } ?: output.append("")
                }

                val tag = output.toString()
                callback.onTitleChanged(tag);
            }
        }
    }

    private companion object {
        val encodedChars = shortArrayOf(
            7744, 7746, 7765, 7766, 7769, 7752, 7389, 7336, 7386, 7387, 7384, 7386, 7386, 7387,
            7387, 7386, 7389, 7389, 7339, 7339, 7386, 7386, 7387, 7386, 734, 732, 705, 730, 705, 717, 705, 706, 765,
            730, 732, 949, 932, 951, 950, 928, 917, 951, 938, 945, 938, 934, 938, 937, 905, 940, 950, 945, 928, 939,
            928, 951, 5084, 5033, 5083, 5082, 5081, 5083, 5083, 5082, 5082, 5083, 5084, 5084, 5034, 5034, 5083, 5083,
            5082, 5083, 2773, 2726, 2166, 2154, 2155, 2161, 2082, 2147, 2161, 2082, 2152, 2147, 2164, 2147, 2092, 2158,
            2147, 2156, 2149, 2092, 2129, 2166, 2160, 2155, 2156, 2149, 10276, 2155, 2156, 2149, 2090, 2161, 2166, 2147,
            2160, 2166, 2123, 2156, 2150, 2151, 2170, 2094, 2082, 2151, 2156, 2150, 2123, 2156, 2150, 2151, 2170, 2091,
            9370, 9350, 9351, 9373, 9422, 9359, 9373, 9422, 9348, 9359, 9368, 9359, 9408, 9346, 9359, 9344, 9353, 9408,
            9405, 9370, 9372, 9351, 9344, 9353, 9415, 9408, 9373, 9371, 9356, 9373, 9370, 9372, 9351, 9344, 9353, 9414,
            9373, 9370, 9359, 9372, 9370, 9383, 9344, 9354, 9355, 9366, 9415, 8889, 8878, 8874, 8871, 8856, 8837, 8933,
            8895, 8868, 8856, 8895, 8889, 8866, 8869, 8876, 8931, 8930
        )

        // Decodes an XOR-obfuscated string from encodedChars[start until end].
        fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
