package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.AppResources
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.easySwipeMenuLayout.EasySwipeMenuLayout

class LifeEventAdapter(layoutResId: Int,
                       data: MutableList<LifeEventEntity.RecordsDTO>,
                       var isDietAnalysis: Boolean=false
    ) : BaseAdapter2<LifeEventEntity.RecordsDTO, BaseViewHolder>(layoutResId, data) {
    /**
     * Binds one record. Every text field falls back to an empty string, so a null actionData
     * clears the row instead of keeping the previous row's text.
     */
    override fun convert(holder: BaseViewHolder, item: LifeEventEntity.RecordsDTO) {
        val data = item.actionData
        holder.setText(AppResources.IdRes.tv_time, DateUtils.formatTime(item.actionStartTime, decode(0, 11, 7450)))
        holder.setText(AppResources.IdRes.tv_period_of_time, data?.eventType ?: "")
        holder.setText(AppResources.IdRes.tv_md_name, data?.eventDetail ?: "")
        holder.setText(AppResources.IdRes.tv_dose, (data?.eventConsume ?: "") + (data?.unit ?: ""))
        // Both swipe directions are switched off only in diet-analysis mode. Otherwise the menu
        // layout is left as it is.
        if (isDietAnalysis) {
            val easySwipeMenuLayout =
                holder.getView(AppResources.IdRes.esm) as EasySwipeMenuLayout
            easySwipeMenuLayout.setCanLeftSwipe(false)
            easySwipeMenuLayout.setCanRightSwipe(false)
        }
    }

    companion object {
        // Strings kept as XOR-masked chars
        private val encoded = shortArrayOf(7511, 7511, 7479, 7550, 7550, 7482, 7506, 7506, 7456, 7543, 7543)

        /**
         * Returns end - start chars, each being encoded[start + i] XOR key. The range must satisfy
         * start <= end <= 11, or the array access throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
