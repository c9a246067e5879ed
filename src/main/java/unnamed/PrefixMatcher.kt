/*
 * Exposes its prefix list as protocols and reports to the callback whether the segment between a
 * start and an end marker holds an expected code at offsets 18 and 19.
 */
package unnamed

class PrefixMatcher(private val prefixes: List<String> = listOf(decode(6, 24, 9091))) : AbstractProtocolHandler() {
    override val protocols: List<String>
        get() = prefixes

    override fun onValidProtocol(value: String, callback: CallbackListener) {
        // The end marker is searched from startIndex, so it must come after the start; a missing
        // start (-1) is rejected by the check below.
        val startIndex = value.indexOf(decode(56, 74, 7553), 0)
        var endIndex = value.indexOf(decode(74, 76, 4378), startIndex)
        if (startIndex >= 0 && endIndex >= 0) {
            // Include the two-character end marker
            endIndex += 2
            // Needs over 20 characters so offsets 18 and 19 exist; e.g. start 5 and end marker at
            // 30 give endIndex 32, a 27-character segment, comparing value[23] and value[24].
            if (value.substring(startIndex, endIndex).length > 20) {
                val validCode = value.substring(startIndex, endIndex).substring(18, 20)
                // Any failed check, here or above, reports false, so onLoadingChanged runs exactly
                // once per call.
                if (validCode == decode(126, 128, 9082)) {
                    callback.onLoadingChanged(true)
                } else callback.onLoadingChanged(false)
            } else callback.onLoadingChanged(false)
        } else callback.onLoadingChanged(false)
    }

    companion object {
        private val shortTable = shortArrayOf(1829, 1831, 1840, 1843, 1852, 1837, 9140, 9153, 9139, 9138, 9137, 9139, 9139, 9138, 9138, 9139, 9143, 9143, 9146, 9146, 9139, 9139, 9139, 9138, 2167, 2165, 2152, 2163, 2152, 2148, 2152, 2155, 2132, 2163, 2165, 9706, 9723, 9704, 9705, 9727, 9674, 9704, 9717, 9710, 9717, 9721, 9717, 9718, 9686, 9715, 9705, 9710, 9727, 9716, 9727, 9704, 7606, 7619, 7601, 7600, 7603, 7601, 7601, 7600, 7600, 7601, 7605, 7605, 7608, 7608, 7601, 7601, 7601, 7600, 4397, 4446, 7702, 7690, 7691, 7697, 7746, 7683, 7697, 7746, 7688, 7683, 7700, 7683, 7756, 7694, 7683, 7692, 7685, 7756, 7729, 7702, 7696, 7691, 7692, 7685, 15940, 7691, 7692, 7685, 7754, 7697, 7702, 7683, 7696, 7702, 7723, 7692, 7686, 7687, 7706, 7758, 7746, 7687, 7692, 7686, 7723, 7692, 7686, 7687, 7706, 7755, 9035, 9035)

        private fun decode(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0 until i1 - i) {
                cs[i3] = (shortTable[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }
}
