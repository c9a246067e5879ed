/*
 * Handles a protocol whose URL prefixes default to one decoded string, and calls onRefresh on the
 * listener only when the URL equals another fixed decoded string. Both strings come from XOR-ing
 * ranges of ENCODED with a key.
 */
package unnamed

class PrefixFilter(
    private val prefixes: List<String> = listOf(decode(6, 34, 6896))
) : AbstractProtocolHandler() {
    /**
     * Returns the constructor list itself, so passing a custom list replaces the default entirely.
     */
    override val protocols: List<String> get() = prefixes

    override fun onValidProtocol(url: String, listener: CallbackListener) {
        // Any other URL is ignored; the comparison string is decoded again on every call.
        if (url == decode(66, 94, 2870)) {
            listener.onRefresh()
        }
    }

    companion object {
        // 混淆后的字符串数据
        private val ENCODED = shortArrayOf(
            7786, 7784, 7807, 7804, 7795, 7778, 6855, 6834, 6848, 6849, 6850, 6848, 6848, 6849,
            6849, 6848, 6853, 6853, 6857, 6857, 6848, 6848, 6848, 6848, 6848, 6833, 6848, 6849, 6848, 6838, 6848, 6852,
            6855, 6836, 58, 56, 37, 62, 37, 41, 37, 38, 25, 62, 56, 3382, 3367, 3380, 3381, 3363, 3350, 3380, 3369,
            3378, 3369, 3365, 3369, 3370, 3338, 3375, 3381, 3378, 3363, 3368, 3363, 3380, 2817, 2932, 2822, 2823, 2820,
            2822, 2822, 2823, 2823, 2822, 2819, 2819, 2831, 2831, 2822, 2822, 2822, 2822, 2822, 2935, 2822, 2823, 2822,
            2928, 2822, 2818, 2817, 2930
        )

        // 按区间与密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
