/*
 * Builds one page of a feature-guide overlay for a GuidePage host: it inflates a layout, stretches
 * its number label to the screen width and fills it in, then reports a fixed anchor, a fixed fit
 * position and two offsets scaled by screen density. The label text is a localized string followed
 * by characters decoded from the private short table.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuideFactory : GuidePage {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getView(inflater: LayoutInflater): View {
        val inflate: View =
            inflater.inflate(R.layout.bsmonitoring_diet_record_guide5, null, false)
        val tv = inflate.findViewById<TextView>(R.id.tv_guide_num)
        // decode(8,12,7891) reads the four entries at indices 8 to 11 (end is exclusive) and XORs
        // each one with 7891.
        tv.text = tv.context.getString(R.string.common_feature_guide) + decode(8,12,7891)
        val params = tv.layoutParams
        params.width = ScreenUtils.getScreenWidth()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams, rather than only changing the fields of params, makes the view
        // request a new layout with the full screen width.
        tv.layoutParams = params
        return inflate
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getXOffset(): Int {
        // The offsets are given in dp (10 and minus 14) and converted to pixels.
        return DensityUtil.dpToPx(10f)
    }

    override fun getYOffset(): Int {
        return -DensityUtil.dpToPx(14f)
    }

    private val encoded= shortArrayOf(3467, 3468, 3460, 3470, 3459, 3478, 3463, 3472, 7923, 7910, 7932, 7908, 716, 723, 735, 717)

    private fun decode(start: Int, end: Int, key: Int): String {
        val decodedChars = CharArray(end - start)

        // Decode each character
        for (i in 0 until end - start) {
            decodedChars[i] = (encoded[start + i].toInt() xor key).toChar()
        }

        // Convert CharArray to String and return it
        return String(decodedChars)
    }
}
