/*
 * Binds FAQ entities to list rows, setting a one-based number, the topic text and divider
 * visibility, and maps positions to fixed strings rebuilt from an XOR-masked table.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity
import ru.lanrivo.personalcenter.R

class FaqAdapter(layoutId: Int, data: List<FrequentlyAskedQuestionsEntity>) :
    mu<FrequentlyAskedQuestionsEntity, BaseViewHolder>(layoutId, data) {

    override fun u0(helper: BaseViewHolder, item: FrequentlyAskedQuestionsEntity) {
        val position = helper.layoutPosition

        // The holder's layout position is zero-based, so the first row shows "1".
        helper.setText(R.id.tv_no,
            (position + 1).toString())
        // A null topic is shown as empty text.
        helper.setText(R.id.tv_content, item.helpContentTopic ?: "")

        // The divider is hidden on the last item
        helper.setVisible(R.id.view_divide, position != E0().size - 1)
    }

    /**
     * Positions 0 to 5 each get their own string; any other value, including negatives, falls
     * through to the else string.
     */
    fun getPositionText(position: Int): String {
        return when (position) {
            0 -> decode(68, 77, 7098)
            1 -> decode(59, 68, 10268)
            2 -> decode(50, 59, 10918)
            3 -> decode(41, 50, 3310)
            4 -> decode(32, 41, 7625)
            5 -> decode(23, 32, 12181)
            else -> decode(14, 23, 3870)
        }
    }

    private companion object {
        /**
         * XORs each element from offset up to the exclusive end index length with key, so
         * decode(68, 77, 7098) builds 9 chars.
         */
        private fun decode(offset: Int, length: Int, key: Int): String {
            val chars = CharArray(length - offset)
            for (i in offset until length) {
                chars[i - offset] = (encodedData[i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        private val encodedData = shortArrayOf(
            278, 275, 265, 270, 3395, 3396, 3399, 3407, 3406, 3417, 7431, 7450, 7435, 7427, 3901,
            3928, 3928, 3928, 3881, 3932, 3883, 3886, 3886, 12214, 12243, 12243, 12243, 12196, 12204, 12194, 12197,
            12199, 7658, 7567, 7567, 7564, 7562, 7678, 7664, 7673, 7677, 3277, 3240, 3240, 3243, 3288, 3291, 3245, 3294,
            3289, 10885, 10976, 10976, 10979, 10902, 10901, 10979, 10902, 10911, 10303, 10330, 10330, 10328, 10334,
            10286, 10284, 10284, 10334, 7065, 7164, 7164, 7166, 7055, 7050, 7048, 7050, 7166
        )
    }
}
