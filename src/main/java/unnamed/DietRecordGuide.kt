/*
 * Describes one guide page: it inflates a layout whose number label spans the screen width, then
 * supplies the anchor, pixel offsets and top gravity the guide view uses to place it.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuide : GuidePage {

    override fun getAnchor(): Int {
        return 4
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.bsmonitoring_diet_record_guide2, null, false)
        val tvGuideNum = view.findViewById<TextView>(R.id.tv_guide_num)
        // The label text is the localized feature-guide string followed by a suffix built from
        // ENCODED entries 8 through 11 with key 309.
        tvGuideNum.text = tvGuideNum.context.getString(R.string.common_feature_guide) + decode(8, 12, 309)
        val layoutParams = tvGuideNum.getLayoutParams()
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tvGuideNum.setLayoutParams(layoutParams)
        return view
    }

    override fun getXOffset(): Int {
        return DensityUtil.dp2px(10.0f)
    }

    override fun getYOffset(): Int {
        // Negated, so this offset runs opposite to the positive 10 dp X offset; both go through
        // dp2px, so they scale with screen density.
        return -DensityUtil.dp2px(14.0f)
    }

    override fun getFitPosition(): Int {
        return Gravity.TOP
    }

    companion object {
        private val ENCODED = shortArrayOf(
            1853, 1850, 1842, 1848, 1845, 1824, 1841, 1830, 277, 263, 282, 258, 8808, 8823, 8827,
            8809
        )

        // Decodes the XOR-encoded characters of ENCODED between start and end
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end minus start, so end is exclusive: decode(8, 12, ...) yields four
            // characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
