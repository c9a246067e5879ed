/*
 * Describes one page of the diet record feature guide. getView inflates the page layout with no
 * parent and sets the number label to a localized feature-guide string plus a decoded suffix. It
 * then widens that label to the screen width. Anchor 2, fit position 48 and pixel offsets of 10 dp
 * across and 5 dp down tell the guide view where the page sits.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuide4Page : GuidePage {

    override fun getAnchor(): Int = 2

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.bsmonitoring_diet_record_guide4, null, false)
        val tvGuideNum = view.findViewById<TextView>(R.id.tv_guide_num)
        // The suffix comes from entries 8 to 11, each XORed with 2945, giving four characters
        // after the localized text.
        tvGuideNum.text = tvGuideNum.context.getString(R.string.common_feature_guide) + decode(8, 12, 2945)

        // Setting the params back, rather than only changing the object, triggers a new layout
        // pass so the full-width size is applied.
        val layoutParams = tvGuideNum.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tvGuideNum.layoutParams = layoutParams
        return view
    }

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = DensityUtil.dpToPx(10f)

    override fun getYOffset(): Int = DensityUtil.dpToPx(5f)

    private companion object {
        val encodedChars = shortArrayOf(
            6063, 6056, 6048, 6058, 6055, 6066, 6051, 6068, 2977, 2997, 2990, 2998, 1818, 1797,
            1801, 1819
        )

        // Decodes an XOR-obfuscated string from encodedChars[start until end].
        fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end minus start, and an index beyond encodedChars throws rather
            // than being clamped.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
