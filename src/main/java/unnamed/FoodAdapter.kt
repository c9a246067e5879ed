/*
 * Binds one food record to a row: name, quantity with its unit, a formatted carbohydrate and
 * energy line, and an optional indicator label. The label view is hidden when there is no
 * indicator text.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.FoodEntity

/**
 * @Description: 食物Adapter
 */
class FoodAdapter(layout: Int, data: ArrayList<FoodEntity.RecordsDTO>) :
    BaseAdapter2<FoodEntity.RecordsDTO, BaseViewHolder>(layout, data) {
    override fun convert(holder: BaseViewHolder, item: FoodEntity.RecordsDTO) {
        holder.setText(R.id.tv_name, item.name)
        // Values are concatenated without a separator, so unitNum 2 and unit g give "2g", and a
        // null part prints as "null".
        holder.setText(R.id.tv_num, "${item.unitNum}${item.unit}")
        // A one-character string, used in place of carbohydrate or energy when either is null or
        // empty.
        val placeholder = decode(0, 1, 4451)
        holder.setText(
            R.id.tv_cb_and_calories,
            context.getString(
                R.string.common_diet_intake_total,
                if (item.carbohydrate.isNullOrEmpty()) placeholder else item.carbohydrate,
                if (item.energy.isNullOrEmpty()) placeholder else item.energy
            )
        )

        holder.setText(R.id.tv_gi_high_low, item.foodIndicatorText ?: "")
        // Hiding on null or empty matches the "" fallback set above, so no blank label takes up
        // space.
        holder.setGone(R.id.tv_gi_high_low, item.foodIndicatorText.isNullOrEmpty())

    }

    companion object {
        // Strings kept as XOR-masked chars
        private val encoded = shortArrayOf(4430)

        /**
         * Builds a string from encoded[start until end], xor-ing each value with key.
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
