/*
 * Holds mutable selection settings and callbacks with these defaults: single choice, one span and
 * no practical selection cap. The binding and view-change callbacks do nothing, the index-change
 * callback only logs, and the shouldSelect predicate refuses every view. The class is open and
 * every property is a var, so callers can replace any default before use.
 */
package unnamed

import android.view.View

open class ViewConfig {
    var multiSelect = false
    var spanCount = 1
    var maxSelection = Int.MAX_VALUE
    var onItemBound: (View, Int, Boolean) -> Unit = { _, _, _ -> }
    var onViewsChanged: (view: View?, boundViews: List<View>, isMultiSelect: Boolean, triggerByUser: Boolean) -> Unit = { _, _, _, _ -> }
    /**
     * The default logs the index, the indices, the multi-select flag and the user flag, each
     * preceded by a label decoded from the table below.
     */
    var onIndicesChanged: (index: Int, indices: List<Int>, isMultiSelect: Boolean, triggerByUser: Boolean) -> Unit =
        { index, indices, isMulti, byUser ->
            DimenUtil.log(decodeString(10, 14, 7522) + index + decodeString(14, 17, 8993) + indices + decodeString(17, 27, 4756) + isMulti + decodeString(27, 37, 4555) + byUser)
        }

    var shouldSelect: (view: View, index: Int, isLast: Boolean, isFirst: Boolean) -> Boolean =
        { _, _, _, _ -> false }

    companion object {
        /**
         * Negative entries still decode to a valid Char, since toChar keeps only the low 16 bits
         * of the XOR result.
         */
        private val encodedChars: ShortArray = shortArrayOf(
            3778, 3796, 3805, 3796, 3794, 3781, 3837, 3800, 3778, 3781,
            -29333, 32651, 7512, 7481, 9084, 8972, 8991, 4788, 4838, 4849,
            4839, 4849, 4856, 4849, 4855, 4832, 4782, 4587, 4525, 4537,
            4516, 4518, 4510, 4536, 4526, 4537, 4593
        )

        // XOR-decodes a slice of the encoded character table.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (index in 0 until end - start) {
                result[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
