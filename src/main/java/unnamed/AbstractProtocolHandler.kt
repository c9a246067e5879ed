/*
 * Validates a protocol string against a checksum carried in its own tail and passes only valid
 * strings to a subclass. registerHandler calls isSupported, and onValidProtocol receives the same
 * string and callback only when that check returns true; otherwise the call does nothing.
 * isSupported parses the middle of the string into bytes with hexToBytes and runs
 * Utils.calculateChecksum over them. It then formats the checksum digits into four 2-char pieces
 * and compares them with the four 2-char pairs that sit before the last two characters.
 */
package unnamed

private val encodedChars = shortArrayOf(
    5740, 5742, 5747, 5736, 5747, 5759, 5747, 5744, 5711, 5736, 5742, 4314, 4300, 4315,
    4288, 4296, 4293, 4325, 4288, 4314, 4317, 4300, 4295, 4300, 4315, 3099, 3097, 3076, 3103, 3076, 3080, 3076,
    3079, 3128, 3103, 3097, 8729, 8709, 8708, 8734, 8781, 8716, 8734, 8781, 8711, 8716, 8731, 8716, 8771, 8705,
    8716, 8707, 8714, 8771, 8766, 8729, 8735, 8708, 8707, 8714, 587, 8708, 8707, 8714, 8773, 8734, 8729, 8716,
    8735, 8729, 8740, 8707, 8713, 8712, 8725, 8769, 8781, 8712, 8707, 8713, 8740, 8707, 8713, 8712, 8725, 8772,
    8941, 8952, 8956, 8848, 5640, 5633, 5660, 5635, 5647, 5658, 5702, 5640, 5633, 5660, 5635, 5647, 5658, 5698,
    5710, 5700, 5647, 5660, 5641, 5661, 5703, 3880, 3901, 3903, 3925, 2740, 2728, 2729, 2739, 2784, 2721, 2739,
    2784, 2730, 2721, 2742, 2721, 2798, 2732, 2721, 2734, 2727, 2798, 2707, 2740, 2738, 2729, 2734, 2727, 10982,
    2729, 2734, 2727, 2792, 2739, 2740, 2721, 2738, 2740, 2697, 2734, 2724, 2725, 2744, 2796, 2784, 2725, 2734,
    2724, 2697, 2734, 2724, 2725, 2744, 2793
)

// Decodes a string stored as XOR-masked chars.
private fun decode(startIndex: Int, endIndex: Int, enc: Int): String {
    // Builds endIndex - startIndex characters by XORing each table entry from startIndex onward
    // with enc; endIndex is exclusive, and a range outside the table throws.
    val charArray = CharArray(endIndex - startIndex)
    for (i in 0 until (endIndex - startIndex)) {
        charArray[i] = (encodedChars[startIndex + i].toInt() xor enc).toChar()
    }
    return String(charArray)
}

abstract class AbstractProtocolHandler : ProtocolRegistry {

    override fun registerHandler(protocolStr: String, callback: CallbackListener) {
        if (isSupported(protocolStr)) {
            onValidProtocol(protocolStr, callback)
        }
    }

    /**
     * 判断协议是否支持
     */
    override fun isSupported(protocolStr: String): Boolean {
        // Layout is 2 leading chars, a hex payload, four 2-char auth pairs and 2 trailing chars;
        // shorter than 12 chars is not supported.
        if (protocolStr.length < 0xC) return false
        // The payload runs from index 2 up to the last 10 characters; for example, a 16-char input
        // gives substring(2, 6), which is four hex digits or two bytes.
        val fp = protocolStr.substring(0x2, protocolStr.length - 0xA)
        // Bad hex makes the string unsupported instead of throwing; with an odd payload length,
        // hexToBytes ignores the last digit.
        val fpBytes = try { hexToBytes(fp) } catch (e: NumberFormatException) { return false }
        // The pairs are taken in order from the tail, leaving the final two characters unchecked.
        val auth = arrayOf(
            protocolStr.substring(protocolStr.length - 0xA, protocolStr.length - 0x8),
            protocolStr.substring(protocolStr.length - 0x8, protocolStr.length - 0x6),
            protocolStr.substring(protocolStr.length - 0x6, protocolStr.length - 0x4),
            protocolStr.substring(protocolStr.length - 0x4, protocolStr.length - 0x2)
        )

        // The formatted checksum needs at least four characters, because nibbles[0] through
        // nibbles[3] are read below; a shorter result throws ArrayIndexOutOfBoundsException.
        val checksumHex = String.format(decode(86, 90, 8904), Utils.calculateChecksum(fpBytes))
        // Each hex digit of the checksum becomes one nibble value.
        val nibbles = ByteArray(checksumHex.length)
        for (i in 0 until checksumHex.length) {
            // Prefixing "0" leaves each digit's value unchanged, so 'b' becomes "0b", which is 11;
            // a non-hex character throws NumberFormatException, and nothing here catches it.
            nibbles[i] = Integer.valueOf("0" + checksumHex[i], 16).toByte()
        }

        val nibbleFormat = decode(111, 115, 3853)
        // The order 2, 3, 0, 1 swaps the checksum's two digit pairs; for example, digits "1a2b"
        // yield pieces formatted from 2, 11, 1 and 10.
        val encFp = arrayOf(
            String.format(nibbleFormat, nibbles[0x2]),
            String.format(nibbleFormat, nibbles[0x3]),
            String.format(nibbleFormat, nibbles[0x0]),
            String.format(nibbleFormat, nibbles[0x1])
        )

        // contentEquals compares element by element, so each pair must match its swapped piece in
        // exactly this order.
        return encFp contentEquals auth
    }

    /**
     * Converts two characters to one byte; toByte keeps the low 8 bits, so "ff" becomes -1, and an
     * empty string gives an empty array.
     */
    fun hexToBytes(data: String): ByteArray {
        if (data.isEmpty()) {
            return ByteArray(0)
        }
        val bytes = ByteArray(data.length / 2)
        for (i in 0 until data.length / 2) {
            val hex = data.substring(i * 2, i * 2 + 2)
            bytes[i] = Integer.valueOf(hex, 16).toByte()
        }
        return bytes
    }

    abstract fun onValidProtocol(protocolStr: String, callback: CallbackListener)

}
