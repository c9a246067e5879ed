/*
 * Binds per-scene finger blood records to list rows. Each row shows the scene name and a selected
 * or unselected background. It also shows the average value, coloured by where it falls against
 * the scene's lower and upper bounds, and the compliance rate. Missing fields fall back to one
 * three-character placeholder restored from encoded codes.
 */
package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.dailytrendchart.R
import ru.lanrivo.dailytrendchart.entity.FingerBloodScenesEntity

class FingerBloodSceneAdapter(layoutResId: Int, data: List<FingerBloodScenesEntity>) :
    BaseQuickAdapter<FingerBloodScenesEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FingerBloodScenesEntity) {
        holder.setText(R.id.tv_scenes_name, item.scenesName)
        if (item.isSelect) {
            holder.setBackgroundResource(
                R.id.cst_bg,
                R.drawable.common_radius5_f2fdfb_solid
            )
        } else {
            holder.setBackgroundResource(
                R.id.cst_bg,
                R.drawable.common_radius5_f9fafc_solid
            )
        }
        val tvBsValue = holder.getView<TextView>(R.id.tv_bs_value)
        val tvComplianceRate = holder.getView<TextView>(R.id.tv_compliance_rate)
        val bsLower = item.lower
        val bsUpper = item.upper
        val average = item.bsAverageValue
        val naStr = decode(0, 3, 7040)
        // All three strings must be non-empty and the average numeric; only the average goes
        // through isNumeric, and the bounds are parsed as given.
        if (!bsLower.isNullOrEmpty() &&
            !bsUpper.isNullOrEmpty() &&
            !average.isNullOrEmpty() &&
            StringChecker.isNumeric(average)
        ) {
            // The text shows the average after GlucoseStats2.toDisplayUnit, while the colour
            // checks below compare the raw average.
            tvBsValue.text = GlucoseStats2.toDisplayUnit(average.toFloat()).toString()
            // There are three bands: below lower, within lower..upper inclusive, and above upper.
            // With lower 3.9 and upper 10.0, an average of 3.9 gets the middle colour and 10.1
            // gets the last.
            if (average.toFloat() < bsLower.toFloat()) {
                tvBsValue.setTextColor(ColorUtils.getColor(context, R.color.color_FF4848))
            } else if (bsLower.toFloat() <= average.toFloat() &&
                average.toFloat() <= bsUpper.toFloat()
            ) {
                tvBsValue.setTextColor(ColorUtils.getColor(context, R.color.color_00D5B8))
            } else {
                tvBsValue.setTextColor(ColorUtils.getColor(context, R.color.color_FF8800))
            }
        } else {
            tvBsValue.setTextColor(ColorUtils.getColor(context, R.color.color_666))
            tvBsValue.text = naStr
        }

        // The rate is shown as received; null or empty uses the same placeholder as the value.
        if (item.complianceRate.isNullOrEmpty()) {
            tvComplianceRate.text = naStr
        } else {
            tvComplianceRate.text = item.complianceRate
        }
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(7085, 7086, 7085)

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
