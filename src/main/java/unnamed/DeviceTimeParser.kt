/*
 * Turns a text message into a date-time string and hands it to a callback. onValidProtocol removes
 * a decoded marker from the text and drops the last ten characters. It reads the remaining twelve
 * characters as six hex bytes: year offset, month, day, hour, minute and second. protocols exposes
 * the prefix list, whose default holds a single decoded string, and decode builds every such
 * string from slices of the shared character table.
 */
package unnamed

class DeviceTimeParser(
    @JvmField val prefix: List<String> = listOf(
        decode(6, 24, 6319)
    )
) : AbstractProtocolHandler() {

    companion object {
        private val encodedChars: ShortArray = shortArrayOf(
            2189, 2191, 2200, 2203, 2196, 2181, 6296, 6381, 6303, 6302,
            6301, 6303, 6303, 6302, 6302, 6303, 6299, 6299, 6382, 6382,
            6303, 6303, 6303, 6297, 2647, 2645, 2632, 2643, 2632, 2628,
            2632, 2635, 2676, 2643, 2645, 3094, 3079, 3092, 3093, 3075,
            3126, 3092, 3081, 3090, 3081, 3077, 3081, 3082, 3114, 3087,
            3093, 3090, 3075, 3080, 3075, 3092, 2228, 2241, 2227, 2226,
            2225, 2227, 2227, 2226, 2226, 2227, 2231, 2231, 2242, 2242,
            2227, 2227, 2227, 2229, 6938, 6918, 6919, 6941, 6990, 6927,
            6941, 6990, 6916, 6927, 6936, 6927, 6976, 6914, 6927, 6912,
            6921, 6976, 6973, 6938, 6940, 6919, 6912, 6921, 15176, 6919,
            6912, 6921, 6982, 6941, 6938, 6927, 6940, 6938, 6951, 6912,
            6922, 6923, 6934, 6978, 6990, 6923, 6912, 6922, 6951, 6912,
            6922, 6923, 6934, 6983, 4815, 4826, 4824, 4750, 8804, 8813,
            8816, 8815, 8803, 8822, 8746, 8804, 8813, 8816, 8815, 8803,
            8822, 8750, 8738, 8744, 8803, 8816, 8805, 8817, 8747
        )

        // XOR-decodes a slice of the encoded character table.
        private fun decode(start: Int, end: Int, mask: Int): String {
            // start is inclusive and end exclusive; each 16-bit table entry is XORed with the mask
            // and kept as one Char.
            val length = end - start
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = (encodedChars[start + index].toInt() xor mask).toChar()
            }
            return String(chars)
        }
    }

    override val protocols: List<String> get() = prefix

    override fun onValidProtocol(
        clearText: String,
        linkCallback: CallbackListener
    ) {
        // Every occurrence of the decoded string is removed, not only a leading one, before any
        // length is checked.
        val cleanedText = clearText.replace(decode(56, 74, 2179), "")

        // The trailing ten characters are discarded, so the callback fires only when the cleaned
        // text is exactly 22 characters long, which leaves a 12-character payload.
        if (cleanedText.length > 10) {
            val payload = cleanedText.substring(0, cleanedText.length - 10)
            if (payload.isBlank() || payload.length != 12) {
                return
            }

            // Six hex bytes: years since 2000, month, day, hour, minute, second
            val hostPart = payload.substring(0, 2)
            // Two hex digits give 0 to 255, so the year falls between 2000 and 2255; for example
            // 18 gives 2000 + 24 = 2024. A non-hex digit throws NumberFormatException out of this
            // method, because nothing here catches it.
            val year = 2000 + Integer.parseInt(hostPart, 16)

            val hexPairs = listOf(
                payload.substring(2, 4),
                payload.substring(4, 6),
                payload.substring(6, 8),
                payload.substring(8, 10),
                payload.substring(10, 12)
            )

            // Each of the five remaining pairs is parsed as hex and passed through the same
            // decoded format string; for payload 180C1F173B3B the values are month 12, day 31,
            // hour 23, minute 59 and second 59.
            val months = String.format(decode(124, 128, 4842), Integer.parseInt(hexPairs[0], 16))
            val day = String.format(decode(124, 128, 4842), Integer.parseInt(hexPairs[1], 16))
            val hour = String.format(decode(124, 128, 4842), Integer.parseInt(hexPairs[2], 16))
            val minute = String.format(decode(124, 128, 4842), Integer.parseInt(hexPairs[3], 16))
            val second = String.format(decode(124, 128, 4842), Integer.parseInt(hexPairs[4], 16))

            // Pieces are joined as year-month-day hour:minute:second, with a single space between
            // the date and the time.
            val formattedDate = year.toString() + "-" + months + "-" + day + " " + hour + ":" + minute + ":" + second

            linkCallback.onUrlChanged(formattedDate)
        }
    }
}
