/*
 * Handles URLs by cutting out a message between two encoded markers and reading fixed-position
 * two-character fields from it. If the action field matches one encoded value, the code field is
 * looked up in resolveCode and reported through onPairSelected. Any other action is mapped to a
 * progress number and reported through onProgress. Strings are kept in a short array and
 * XOR-decoded on each use by the companion decode.
 */
package unnamed

class UrlPrefixHandler @JvmOverloads constructor(
        val prefixes: List<String> = listOf(
                decode(6, 24, 8969)
        )
) : AbstractProtocolHandler() {

    /**
     * Every protocol string is accepted, whatever prefixes holds.
     */
    override fun isSupported(protocolStr: String): Boolean = true

    override val protocols: List<String> get() = prefixes

    override fun onValidProtocol(url: String, callback: CallbackListener) {
        val start = url.indexOf(decode(67, 85, 8978))
        // Both markers must be found, or the URL is ignored and no callback runs. Only the first
        // occurrence of each is used.
        val end = url.indexOf(decode(85, 87, 757))

        if (start >= 0 && end >= 0) {
            // end + 2 keeps the two-character end marker inside processedMessage.
            val processedMessage = url.substring(start, end + 2)
            // The action field is the characters at offsets 18 and 19 from the start marker, and
            // the code field is the characters at offsets 26 and 27.
            val action = processedMessage.substring(18, 20)
            if (action == decode(137, 139, 6947)) {
                val code = processedMessage.substring(26, 28)
                val response = resolveCode(code)
                callback.onPairSelected(
                        response.code,
                        response.message
                )
            } else {
                // The first match wins: two actions map to each of the progress values 2, 3 and 4,
                // and any unlisted action gives 5.
                val progress = when (action) {
                    decode(149, 151, 8936) -> 2
                    decode(147, 149, 7481) -> 3
                    decode(145, 147, 9619) -> 4
                    decode(143, 145, 9638) -> 2
                    decode(141, 143, 3449) -> 3
                    decode(139, 141, 5864) -> 4
                    else -> 5
                }

                callback.onProgress(progress)
            }
        }
    }

    /**
     * Maps a two-character code to a code and message pair using nine decoded cases. An unmatched
     * code falls to the default pair, whose responseCode comes from the same slice and key as one
     * listed case.
     */
    fun resolveCode(code: String): StatusMessage {
        val responseCode: String
        val responseMessage: String

        when (code) {
            decode(153, 155, 676) -> {
                responseCode = decode(155, 157, 8521)
                responseMessage = decode(157, 180, 6411)
            }
            decode(180, 182, 7595) -> {
                responseCode = decode(182, 184, 98)
                responseMessage = decode(184, 203, 9930)
            }
            decode(203, 205, 5281) -> {
                responseCode = decode(205, 207, 8676)
                responseMessage = decode(207, 225, 5872)
            }
            decode(225, 227, 6401) -> {
                responseCode = decode(227, 229, 6046)
                responseMessage = decode(229, 252, 6877)
            }
            decode(252, 254, 7079) -> {
                responseCode = decode(254, 256, 2855)
                responseMessage = decode(256, 279, 9783)
            }
            decode(279, 281, 1531) -> {
                responseCode = decode(281, 283, 1756)
                responseMessage = decode(283, 302, 5819)
            }
            decode(302, 304, 7769) -> {
                responseCode = decode(304, 306, 7190)
                responseMessage = decode(306, 323, 8359)
            }
            decode(323, 325, 9302) -> {
                responseCode = decode(151, 153, 9709)
                responseMessage = decode(325, 339, 8421)
            }
            decode(339, 341, 2771) -> {
                responseCode = decode(351, 354, 8083)
                responseMessage = decode(354, 372, 5275)
            }
            else -> {
                responseCode = decode(151, 153, 9709)
                responseMessage = decode(341, 351, 1409)
            }
        }

        return StatusMessage(responseCode, responseMessage)
    }

    private companion object {

        /**
         * decode reads this array by slice and key, so its order must match every decode call in
         * this class.
         */
        private val encodedStrings = shortArrayOf(9924, 9926, 9937, 9938, 9949, 9932, 9022, 9035, 9017, 9016, 9019, 9017, 9017, 9016, 9016, 9017, 9016, 9019, 9023, 9023, 9017, 9017, 9017, 9020, 7083, 7081, 7092, 7087, 7092, 7096, 7092, 7095, 7048, 7087, 7081, 4905, 4907, 4918, 4909, 4918, 4922, 4918, 4917, 4874, 4909, 4907, 3473, 3456, 3475, 3474, 3460, 3505, 3475, 3470, 3477, 3470, 3458, 3470, 3469, 3501, 3464, 3474, 3477, 3460, 3471, 3460, 3475, 8997, 9040, 8994, 8995, 8992, 8994, 8994, 8995, 8995, 8994, 8995, 8992, 8996, 8996, 8994, 8994, 8994, 8999, 706, 689, 4764, 4736, 4737, 4763, 4808, 4745, 4763, 4808, 4738, 4745, 4766, 4745, 4806, 4740, 4745, 4742, 4751, 4806, 4795, 4764, 4762, 4737, 4742, 4751, 13006, 4737, 4742, 4751, 4800, 4763, 4764, 4745, 4762, 4764, 4769, 4742, 4748, 4749, 4752, 4804, 4808, 4749, 4742, 4748, 4769, 4742, 4748, 4749, 4752, 4801, 6934, 6934, 5840, 5840, 3406, 3406, 9616, 9616, 9632, 9632, 7435, 7435, 8921, 8921, 9640, 9692, 660, 668, 8460, 8561, -27908, 31711, 31362, -28341, 26077, 22497, 18510, 27710, 26548, -6649, -30522, 31931, 31449, 32362, 17931, 32305, -6649, -26928, -28345, -28341, 26077, 29760, -27938, 7579, 7580, 39, 85, -21187, 16446, 17832, 17274, -21217, 22642, -18681, 17274, 19329, -21217, 9958, 19978, 19329, 20221, 16870, 29802, 20221, 26823, -21639, 5265, 5271, 8609, 8658, -25266, 20471, 18930, 18632, 5852, -25337, -30915, 17119, -24912, 27174, 22554, 28676, 30098, 29504, -25307, 26696, 31675, -25307, 6449, 6452, 6107, 6059, -28374, 25382, -25810, 20181, -29985, 27737, 29940, 17531, 26994, 16990, 21744, -6703, 24980, 17752, 6895, 6893, 18651, -29118, 20179, -29936, 32621, 29213, 30614, 7063, 7059, 2914, 2835, 19968, 16667, 31029, 30735, 9755, 30173, 16702, 26765, 26980, -20873, 19333, 29371, -18566, 32608, 20659, -21729, 17808, 19333, 30168, 21279, 26809, 19324, -21022, 1483, 1480, 1689, 1775, -24837, 27245, -25234, 26627, 22710, 17794, -30730, 5783, -25268, 28751, 30169, 29451, 24639, -24837, 27245, -25234, 26627, 31728, -25234, 7785, 7787, 7251, 7204, -21646, 24095, 32085, -22516, 28632, 21903, -8277, -21680, 18003, 17349, 17687, -21646, 24095, -20118, 17687, 19948, -21646, 9318, 9319, -21742, 30669, 28959, 21333, 23468, 32608, 29253, -22363, 21929, -18553, 28334, 29931, 29253, 18642, 2786, 2787, -29066, 25461, 26339, 24625, -29100, 31545, -27572, 24625, 26826, -29100, 8150, 8098, 8099, -24724, 29295, 30713, 28971, -24754, 27171, -31402, 28971, 31184, -24754, -5225, 19181, 27893, 23366, 17979, 31916, 17886, -26328)

        // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
        private fun decode(startIndex: Int, endIndex: Int, keyMask: Int): String {
            val length: Int = endIndex - startIndex
            val decodedChars: CharArray = CharArray(length)
            var index: Int = 0
            while (index < length) {
                // Each char is the stored short XORed with keyMask. Negative shorts are
                // sign-extended by toInt before the XOR.
                decodedChars[index] = (encodedStrings[startIndex + index].toInt() xor keyMask).toChar()
                index++
            }

            return String(decodedChars)
        }
    }
}
