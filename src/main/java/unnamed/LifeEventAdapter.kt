/*
 * Binds life-event records for two row layouts. The same adapter serves a layout that has
 * tv_med_time and one that does not, and convert decides per row by probing for that view.
 * isDietAnalysis only affects the full layout, where it locks the swipe menu.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import ru.lanrivo.common.view.easySwipeMenuLayout.EasySwipeMenuLayout

class LifeEventAdapter(layoutResId: Int,
                       data: MutableList<LifeEventEntity.RecordsDTO>,
                       var isDietAnalysis: Boolean=false
    ) : BaseAdapter2<LifeEventEntity.RecordsDTO, BaseViewHolder>(layoutResId, data) {
    /**
     * actionData may be null; each text then falls back to "", so a row with no data shows its
     * time and blank fields.
     */
    override fun convert(holder: BaseViewHolder, item: LifeEventEntity.RecordsDTO) {
        val data = item.actionData
        // Rows of the same-medication history (tv_med_* views) show time, drug and dose only.
        if (holder.getViewOrNull<android.view.View>(R.id.tv_med_time) != null) {
            holder.setText(R.id.tv_med_time, TimeFormatter.formatTime(
                    item.actionStartTime, decode(FORMAT_CODES, 5049)))
            holder.setText(R.id.tv_med_name, data?.eventDetail ?: "")
            // The dose is consume plus unit with no separator: "2" and "mg" give "2mg", and a null
            // unit gives just "2".
            holder.setText(R.id.tv_med_dose, (data?.eventConsume ?: "") + (data?.unit ?: ""))
            // Returning here matters because the short layout lacks tv_time and the other full-row
            // views set below.
            return
        }
        holder.setText(R.id.tv_time, TimeFormatter.formatTime(item.actionStartTime, decode(0, 11, 7450)))
        holder.setText(R.id.tv_period_of_time, data?.eventType ?: "")
        holder.setText(R.id.tv_md_name, data?.eventDetail ?: "")
        holder.setText(R.id.tv_dose, (data?.eventConsume ?: "") + (data?.unit ?: ""))
        // Both swipe directions are disabled only when the flag is true; when it is false, this
        // code leaves the swipe settings untouched.
        if (isDietAnalysis) {
            val easySwipeMenuLayout =
                holder.getView(R.id.esm) as EasySwipeMenuLayout
            easySwipeMenuLayout.setCanLeftSwipe(false)
            easySwipeMenuLayout.setCanRightSwipe(false)
        }
    }

    companion object {
        // Strings kept as XOR-masked chars
        private val encoded = shortArrayOf(7511, 7511, 7479, 7550, 7550, 7482, 7506, 7506, 7456, 7543, 7543)

        // Encoded format pattern, decoded at runtime by xor with a key
        private val FORMAT_CODES = shortArrayOf(5108, 5108, 5012, 5085, 5085, 5017, 5105, 5105, 4995, 5076, 5076)

        /**
         * Decodes a whole array, xor-ing every entry with key; the medication-row time pattern
         * comes from FORMAT_CODES this way.
         */
        private fun decode(codes: ShortArray, key: Int): String =
            String(CharArray(codes.size) { (codes[it].toInt() xor key).toChar() })

        /**
         * Decodes the slice encoded[start until end] with key; the full-row time pattern uses all
         * 11 entries.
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
