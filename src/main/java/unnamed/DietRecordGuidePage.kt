/*
 * Describes one GuidePage with a fixed anchor, fit position and offsets that place it. Its view
 * has a number label that joins a string resource with a four-character suffix decoded from the
 * class's own table. The guide container is widened to the full screen width.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuidePage : GuidePage {
    override fun getAnchor(): Int = 4
    override fun getFitPosition(): Int = 48
    /**
     * The horizontal offset is 5 dp converted to pixels, so it scales with screen density; there
     * is no vertical offset.
     */
    override fun getXOffset(): Int = DensityUtil.dp2px(5f)
    override fun getYOffset(): Int = 0

    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated without a parent, so whoever receives the view decides where it
        // is attached.
        val view = inflater.inflate(R.layout.bsmonitoring_diet_record_guide7, null, false)

        (view.findViewById<TextView>(R.id.tv_guide_num)).also { textView ->
            textView.text = "${textView.context.getString(R.string.common_feature_guide)}${decodeString(8, 12, 813)}"
        }

        view.findViewById<RelativeLayout>(R.id.rl_guide).also {
            // Assigning layoutParams back, rather than only changing them, makes the view request
            // a new layout with full screen width and content-wrapping height.
            it.layoutParams = it.layoutParams.apply {
                width = ScreenUtils.getScreenWidth()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        return view
    }

    private val encodedStrings = shortArrayOf(
        6098, 6101, 6109, 6103, 6106, 6095, 6110, 6089, 781, 794, 770, 794, 1699, 1724, 1712, 1698
    )

    /**
     * Reads the half-open range [startIndex, endIndex) and XORs each short with key; the call in
     * getView reads entries 8 to 11.
     */
    private fun decodeString(startIndex: Int, endIndex: Int, key: Int): String {
        return CharArray(endIndex - startIndex) {
            (encodedStrings[startIndex + it].toInt() xor key).toChar()
        }.concatToString()
    }
}
