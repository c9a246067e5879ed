package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.lanrivo.bsmonitoring.AppResources
import ru.lanrivo.common.view.guideview.GuidePage

class DietRecordGuide4Page : GuidePage {

    override val pageType: Int
        get() = 2

    override fun createView(inflater: LayoutInflater): View {
        // Inflated with a null parent, so the root's XML layout params are ignored.
        val view = inflater.inflate(AppResources.LayoutRes.bsmonitoring_diet_record_guide4, null, false)
        val tvGuideNum = view.findViewById<TextView>(AppResources.IdRes.tv_guide_num)
        // The shared guide text gets a suffix of four chars decoded from indices 8 until 12.
        tvGuideNum.text = tvGuideNum.context.getString(AppResources.StringRes.common_feature_guide) + decode(8, 12, 2945)

        val layoutParams = tvGuideNum.layoutParams
        layoutParams.width = ScreenUtils.screenWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The params are reassigned so the view picks up the full-screen width and wrap-content
        // height.
        tvGuideNum.layoutParams = layoutParams
        return view
    }

    override fun getTopOffset(): Int = 48

    override fun getStartMargin(): Int = DensityUtil.dpToPx(10f)

    override fun getEndMargin(): Int = DensityUtil.dpToPx(5f)

    private companion object {
        val encodedChars = shortArrayOf(
            6063, 6056, 6048, 6058, 6055, 6066, 6051, 6068, 2977, 2997, 2990, 2998, 1818, 1797,
            1801, 1819
        )

        // Decodes an XOR-obfuscated string from encodedChars[start until end].
        fun decode(start: Int, end: Int, key: Int): String {
            // Output length is end - start, and every index from start until end must exist in
            // encodedChars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
