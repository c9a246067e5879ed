/*
 * Protocol handler whose only protocol is one prefix string, XOR-decoded at construction from a
 * slice of a character table. For a protocol string longer than 32 characters, it drops the first
 * 18 and last 10 characters. It then reads the middle as hex byte pairs and hands the resulting
 * text to callback.onItemRemoved.
 */
package unnamed

class HexPayloadParser(
    private val prefix: List<String> = listOf(decode(
        i = 6,
        j = 24,
        k = 0x462
    ))
) : AbstractProtocolHandler() {
    override val protocols: List<String> get() {
        return prefix
    }

    override fun onValidProtocol(protocol: String, callback: CallbackListener) {
        // Strings of 32 characters or fewer are ignored, and no callback is made.
        if (protocol.length > 32) {

            // For example, a 40-character string gives substring(18, 30): 12 hex digits, which
            // decode to 6 characters.
            val data = protocol.substring(18, protocol.length - 10)
            callback.onItemRemoved(decodeHex(data))
        }
    }

    fun decodeHex(version: String): String {
        // Odd-length input returns an empty string. A pair that is not valid hex makes toInt(16)
        // throw NumberFormatException.
        if (version.length % 2 != 0) return ""

        val builder = StringBuilder()
        val byteCount = version.length / 2


        for (i in 0 until byteCount) {
            val hexSubstring = version.substring(2 * i, 2 * i + 2)
            // Each pair becomes one character with a code from 0 to 255; for example, "4142" gives
            // "AB".
            builder.append(hexSubstring.toInt(16).toChar())
        }

        return builder.toString()
    }

    companion object {
        private val encodedChars: ShortArray = shortArrayOf(
            10104, 10106, 10093, 10094, 10081, 10096, 1109, 1056, 1106, 1107, 1104, 1106, 1106,
            1107, 1107, 1106, 1108, 1108, 1059, 1059, 1106, 1106, 1107, 1106, 965, 967, 986, 961,
            986, 982, 986, 985, 998, 961, 967, 3586, 3603, 3584, 3585, 3607, 3618, 3584, 3613,
            3590, 3613, 3601, 3613, 3614, 3646, 3611, 3585, 3590, 3607, 3612, 3607, 3584, 1380,
            1400, 1401, 1379, 1328, 1393, 1379, 1328, 1402, 1393, 1382, 1393, 1342, 1404, 1393,
            1406, 1399, 1342, 1347, 1380, 1378, 1401, 1406, 1399, 9526, 1401, 1406, 1399, 1336,
            1379, 1380, 1393, 1378, 1380, 1369, 1406, 1396, 1397, 1384, 1340, 1328, 1397, 1406,
            1396, 1369, 1406, 1396, 1397, 1384, 1337, 9659, 9639, 9638, 9660, 9711, 9646, 9660,
            9711, 9637, 9646, 9657, 9646, 9697, 9635, 9646, 9633, 9640, 9697, 9628, 9659, 9661,
            9638, 9633, 9640, 1513, 9638, 9633, 9640, 9703, 9660, 9659, 9646, 9661, 9659, 9606,
            9633, 9643, 9642, 9655, 9699, 9711, 9642, 9633, 9643, 9606, 9633, 9643, 9642, 9655,
            9702, 8534, 8519, 8459, 8529, 8522, 8566, 8529, 8535, 8524, 8523, 8514, 8461, 8460
        )

        private fun decode(
            i: Int,
            j: Int,
            k: Int
        ): String {
            // Builds j - i characters from table entries i to j - 1, each XORed with k. These
            // indices must lie inside the table.
            val result = CharArray(j - i)
            for (index in 0 until (j - i)) {
                result[index] = (encodedChars[i + index].toInt() xor k).toChar()
            }
            return String(result)
        }
    }
}
