/*
 * Binds food record entries to rows showing the name and a formatted total line built from unit
 * count, unit, carbohydrate and energy. It hides the divider under the last row.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.FoodEntity

class FoodRecordAdapter(layoutId: Int, list: List<FoodEntity.RecordsDTO>) :
    BaseQuickAdapter<FoodEntity.RecordsDTO, BaseViewHolder>(layoutId, list) {
    override fun convert(holder: BaseViewHolder, item: FoodEntity.RecordsDTO) {
        holder.setText(R.id.tv_food_name, item.name)
        // A null or empty carbohydrate or energy is replaced by a one-character placeholder
        // restored from the encoded table before formatting.
        holder.setText(R.id.tv_total, context.getString(R.string.common_item_food_cart_total,
            item.unitNum,
            item.unit,
            if (item.carbohydrate.isNullOrEmpty()) decode(0, 1, 1119) else item.carbohydrate,
            if (item.energy.isNullOrEmpty()) decode(0, 1, 1119) else item.energy)
        )
        // The divider shows on every row but the last: with 5 items, position 4 equals data.size -
        // 1, so it is hidden.
        holder.setVisible(R.id.view_divide, holder.layoutPosition != data.size - 1)
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(1138)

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
