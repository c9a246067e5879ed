/*
 * Supplies one page of a feature guide overlay for the diet record screen. It inflates the guide
 * layout and sets the label to a localized prefix plus a short suffix restored from encoded codes.
 * It then gives the guide framework anchor 4, Gravity.TOP fitting and dp-based pixel offsets for
 * placement.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuideView : GuidePage {
    override fun getAnchor(): Int = 4

    override fun getView(ins: LayoutInflater): View {
        val view = ins.inflate(R.layout.bsmonitoring_diet_record_guide1, null, false)
        view.findViewById<TextView>(R.id.tv_guide_num).apply {
            text =
                context.getString(R.string.common_feature_guide) + decode(0, 4, 1718)
            var layoutParams = layoutParams
            // Stretches the label to the full screen width while its height wraps the text; the
            // edited params are set back so the change applies.
            layoutParams.width = ScreenUtils.getScreenWidth()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
        return view
    }

    override fun getFitPosition(): Int {
        return Gravity.TOP
    }

    override fun getXOffset(): Int {
        return DensityUtil.dp2px(10f)
    }

    override fun getYOffset(): Int {
        // Negative, so the page is moved upward by 16dp converted to pixels.
        return -DensityUtil.dp2px(16f)
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(1686, 1671, 1689, 1665)

        // Restores a string kept in encoded form
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
