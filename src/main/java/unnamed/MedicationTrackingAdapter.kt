/*
 * Fills one row per MedicationTrackingBean with a formatted start time, the event type, a
 * medication line and selection styling. All text comes from the bean's record and its action
 * data, and each field falls back to 0 or an empty string when either is null. isSelect alone
 * switches both the row background and the status icon.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingBean
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

class MedicationTrackingAdapter(layoutId: Int, list: List<MedicationTrackingBean>) :
    mu<MedicationTrackingBean, BaseViewHolder>(layoutId, list) {
    override fun u0(viewHolder: BaseViewHolder, item: MedicationTrackingBean) {
        val record: LifeEventEntity.RecordsDTO? = item.record
        // A missing record formats time 0 instead of leaving the view unset.
        val timeMillis: Long = record?.getActionStartTime() ?: 0L
        val actionData = record?.getActionData()
        // The format pattern is an eleven-character decoded string from ENCODED[14, 25).
        viewHolder.setText(
            R.id.tv_time,
            TimeFormatter.formatMillis(
                timeMillis,
                decode(14, 25, 4125)
            )
        )
        viewHolder.setText(
            R.id.tv_meal_type,
            actionData?.eventType ?: ""
        )
        // Joins detail, a space, amount and unit, with no gap before the unit. Detail Aspirin,
        // amount 1 and unit tab give Aspirin 1tab. With no action data the row shows a lone space.
        viewHolder.setText(
            R.id.tv_medication_name,
            StringBuilder()
                .append(actionData?.eventDetail ?: "")
                .append(' ')
                .append(actionData?.eventConsume ?: "")
                .append(actionData?.unit ?: "")
                .toString()
        )
        viewHolder.setBackgroundResource(
            R.id.cst_bg,
            if (item.isSelect) R.drawable.bg_radius10_ffffff_solid_00d5b8_stroke else R.drawable.bg_radius10_ffffff_solid
        )
        viewHolder.setImageResource(
            R.id.iv_select_status,
            if (item.isSelect) R.drawable.personalcenter_share_permission_select else R.drawable.personalcenter_share_permission_unselect
        )
    }

    companion object {
        // Each string is stored as its characters XOR-ed with a per-string key
        private val ENCODED = shortArrayOf(
            506, 511, 485, 482, 6763, 6764, 6767, 6759, 6758, 6769, 4271, 4274, 4259, 4267, 4176,
            4176, 4144, 4217, 4217, 4157, 4181, 4181, 4135, 4208, 4208
        )

        /**
         * XOR-decodes ENCODED[start, end) with key, one short per character.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
