package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.AppResources
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

class LifeEventAdapter(layoutId: Int, list: List<LifeEventEntity.RecordsDTO>) : BaseQuickAdapter<LifeEventEntity.RecordsDTO, BaseViewHolder>(layoutId, list) {
    override fun convert(holder: BaseViewHolder, item: LifeEventEntity.RecordsDTO) {
        val actionData = item.actionData
        // The pattern is decoded from FORMAT_CODES with key 5049 on every bind rather than stored
        // as plain text.
        holder.setText(AppResources.IdRes.tv_med_time, TimeFormatter.formatTime(
                item.actionStartTime, decode(FORMAT_CODES, 5049)))
        // Empty text clears whatever a recycled holder showed before.
        holder.setText(AppResources.IdRes.tv_med_name, actionData?.eventDetail ?: "")
        // Consumption and unit are joined with no separator, e.g. "5" and "mg" give "5mg"; a null
        // part becomes empty.
        holder.setText(AppResources.IdRes.tv_med_dose, (actionData?.eventConsume ?: "") + (actionData?.unit ?: ""))
    }

    private companion object {
        // Encoded format pattern, decoded at runtime by xor with a key
        private val FORMAT_CODES = shortArrayOf(5108, 5108, 5012, 5085, 5085, 5017, 5105, 5105, 4995, 5076, 5076)

        /**
         * One char per code, so output length equals the array size.
         */
        private fun decode(codes: ShortArray, key: Int): String =
            String(CharArray(codes.size) { (codes[it].toInt() xor key).toChar() })
    }
}
