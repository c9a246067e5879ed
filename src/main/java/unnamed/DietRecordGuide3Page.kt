/*
 * Describes one page of the diet record feature guide. getView inflates the page layout without a
 * parent and labels its number view with a localized feature-guide string followed by a decoded
 * suffix. It then stretches the label to the full screen width. The guide view reads anchor 2, fit
 * position 48 and offsets of 10 dp and 2 dp, converted to pixels, to place the page.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuide3Page : GuidePage {

    override fun getAnchor(): Int = 2

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.bsmonitoring_diet_record_guide3, null, false)
        val tvGuideNum = view.findViewById<TextView>(R.id.tv_guide_num)
        // decode(8, 12, 8009) reads the four entries at indices 8 to 11 and XORs each one with the
        // key before appending it.
        tvGuideNum.text = tvGuideNum.context.getString(R.string.common_feature_guide) + decode(8, 12, 8009)

        // The params are read, changed and set back, because assigning layoutParams makes the view
        // request a new layout with the new width.
        val layoutParams = tvGuideNum.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tvGuideNum.layoutParams = layoutParams
        return view
    }

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = DensityUtil.dpToPx(10f)

    override fun getYOffset(): Int = DensityUtil.dpToPx(2f)

    private companion object {
        val encodedChars = shortArrayOf(
            2744, 2751, 2743, 2749, 2736, 2725, 2740, 2723, 8041, 8058, 8038, 8062, 1722, 1701,
            1705, 1723
        )

        // Decodes an XOR-obfuscated string from encodedChars[start until end].
        fun decode(start: Int, end: Int, key: Int): String {
            // end minus start is the result length, so decode(8, 12, …) builds four chars, and an
            // end past the array throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
