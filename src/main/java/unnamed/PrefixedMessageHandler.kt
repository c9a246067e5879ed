/*
 * Handles messages whose protocol matches one of its prefixes, by default one decoded string. It
 * locates a decoded begin marker and the two-char end marker after it, keeping the span through
 * that marker. When the span exceeds 20 chars, the two chars at positions 18 and 19 pick a name:
 * one decoded code selects one name and any other value selects a second. The name is stored in
 * BleConnectionManager.tag before callback.onNameChanged.
 */
package unnamed

class PrefixedMessageHandler(public val prefixes: List<String> = listOf(decode(6, 24, 10021))) : AbstractProtocolHandler() {
    override val protocols: List<String>
        get() = prefixes

    override fun onValidProtocol(message: String, callback: CallbackListener) {
        val beginMark = message.indexOf(decode(56, 74, 4761))
        var endMark = message.indexOf(decode(74, 76, 4061), beginMark)

        if (beginMark >= 0 && endMark >= 0) {
            // The end marker is two chars long, so adding 2 makes substring keep it in data.
            endMark += 2
            val data = message.substring(beginMark, endMark)
            if (data.length > 20) {
                // For a 22-char data string, mark is its 19th and 20th characters, indices 18 and
                // 19.
                val mark = data.substring(18, 20)
                val tag = if (mark == decode(126, 128, 2562)) decode(128, 133, 984) else if (mark == decode(133, 135, 7111)) decode(135, 141, 8801) else decode(135, 141, 8801)
                BleConnectionManager.tag = tag
                callback.onNameChanged(tag)
            }
        }
    }

    private companion object {
        val encodedChars = shortArrayOf(
            6164, 6166, 6145, 6146, 6157, 6172, 10002, 10087, 10005, 10004, 10007, 10005, 10005,
            10004, 10004, 10005, 10084, 10084, 10084, 10084, 10005, 10005, 10005, 10004, 3308, 3310, 3315, 3304, 3315,
            3327, 3315, 3312, 3279, 3304, 3310, 1288, 1305, 1290, 1291, 1309, 1320, 1290, 1303, 1292, 1303, 1307, 1303,
            1300, 1332, 1297, 1291, 1292, 1309, 1302, 1309, 1290, 4782, 4827, 4777, 4776, 4779, 4777, 4777, 4776, 4776,
            4777, 4824, 4824, 4824, 4824, 4777, 4777, 4777, 4776, 4074, 3993, 3476, 3464, 3465, 3475, 3520, 3457, 3475,
            3520, 3466, 3457, 3478, 3457, 3534, 3468, 3457, 3470, 3463, 3534, 3507, 3476, 3474, 3465, 3470, 3463, 11718,
            3465, 3470, 3463, 3528, 3475, 3476, 3457, 3474, 3476, 3497, 3470, 3460, 3461, 3480, 3532, 3520, 3461, 3470,
            3460, 3497, 3470, 3460, 3461, 3480, 3529, 2611, 2611, 949, 959, 1015, 956, 916, 7157, 7157, 8716, 8716,
            8718, 8717, 8782, 8749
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
