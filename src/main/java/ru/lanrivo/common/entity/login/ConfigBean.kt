/*
 * Holds one glucose algorithm setting and bases equality, hashing and text form on that single
 * property alone. Its text form joins a decoded slice of the companion's short table, the
 * property's own text and a closing parenthesis.
 */
package ru.lanrivo.common.entity.login

data class ConfigBean(

    var glucoseAlgorithm: GlucoseAlgorithmBean
) {

    /**
     * Only glucoseAlgorithm is compared, which keeps equal objects' hash codes equal because
     * hashCode also uses just that property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConfigBean) return false
        val temp: ConfigBean = other
        if (glucoseAlgorithm != temp.glucoseAlgorithm) return false
        return true
    }

    override fun hashCode(): Int {
        return glucoseAlgorithm.hashCode()
    }

    override fun toString(): String {
        return decodeString(39,67,21745) + glucoseAlgorithm + ")"
    }



    companion object {
        // XOR-encoded string data, decoded by decodeString
        private val ENCODED = shortArrayOf(351, 340, 333, 347, 343, 331, 349, 377, 340, 351, 343, 330, 337, 332, 336, 341, -29784,
            -29789, -29766, -29780, -29792, -29764, -29782, -29810, -29789, -29784, -29792, -29763, -29786, -29765,
            -29785, -29790, 10769, 10846, 10824, 10841, 10752, 10770, 10771, 21682, 21662, 21663, 21655, 21656, 21654,
            21683, 21652, 21648, 21663, 21721, 21654, 21661, 21636, 21650, 21662, 21634, 21652, 21680, 21661, 21654,
            21662, 21635, 21656, 21637, 21657, 21660, 21708)

        /**
         * Builds end minus start chars, each from the table entry at that offset XORed with key
         * and cut to 16 bits; end is exclusive, so 39 to 67 yields 28 chars.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
