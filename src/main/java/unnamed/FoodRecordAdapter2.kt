/*
 * Binds a FoodEntity.RecordsDTO to a list row. It loads the food picture with Glide or falls back
 * to a bundled default, and fills the name, unit, carbohydrate and calorie fields with a
 * placeholder when a value is empty. It sets the add label and its color from isAdd, colors a tag
 * dot by matching the tag against one-character strings decoded from the private table, and hides
 * the divider on the last row.
 */
package unnamed

import android.view.View
import com.afollestad.materialdialogs.color.CircleView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.FoodEntity

class FoodRecordAdapter2(
    layoutId: Int,
    list: List<FoodEntity.RecordsDTO>
) : mu<FoodEntity.RecordsDTO, BaseViewHolder>(layoutId, list) {
    override fun u0(holder: BaseViewHolder, item: FoodEntity.RecordsDTO) {
        // The picture is loaded remotely only when imgUrl has text and source differs from the one
        // character decoded from entry 14 with key 247. Every other case takes the else branch.
        if (!item.imgUrl.isNullOrEmpty()&& item.source != decode(14,15,247)){

            Glide.with(D0()).load(item.imgUrl)
                .apply(
                    ImageBinder.optionsForResource(
                        R.drawable.common_default_food_pic))
                .into(holder.getView<ShapeableImageView>(R.id.iv_food_pic))
        }else{
            // Setting the default picture explicitly matters because RecyclerView reuses row
            // views, and the view could otherwise keep a picture from an earlier item.
            holder.setImageResource(R.id.iv_food_pic, R.drawable.common_default_food_pic)
        }

        holder.setText(R.id.tv_food_name, item.name);
        // %s%s joins unitNum and unit with no space between them. A null value would be printed as
        // the text null.
        holder.setText(R.id.tv_unit, String.format("%s%s", item.unitNum, item.unit))
        // A missing or empty carbohydrate value falls back to one character decoded from entry 108
        // with key 10889. The gram unit, the carbs label and an ideographic comma (U+3001) are
        // then appended in that order.
        holder.setText(
            R.id.tv_carbohydrates, StringBuilder()
                .append(if (!item.carbohydrate.isNullOrEmpty()) item.carbohydrate else decode(108,109,10889) )
                .append(D0().getString(R.string.common_unit_gram2))
                .append(D0().getString(R.string.personalcenter_health_file_carbs))
                .append('\u3001')
                .toString()
        )
        // The calories field uses the same slice and key as the carbohydrate fallback, so both
        // fields show the same placeholder.
        holder.setText(
            R.id.tv_calories_value,
            if (!item.energy.isNullOrEmpty()) item.energy else decode(108,109,10889))

        val str = if (item.isAdd)
            D0().getString(R.string.personalcenter_apply_status4)
        else D0().getString(R.string.common_add_to)

        holder.setText(R.id.tv_add,str)


        val addColor = if (item.isAdd) R.color.color_cccccc else R.color.color_00D5B8
        holder.setTextColor(R.id.tv_add, ColorUtils.getColor(
            D0(), addColor
        ))

        val circleView:CircleView?=holder.getView(R.id.circle_tag)
        // A null or empty tag hides the dot. Otherwise the dot is shown and its color is chosen by
        // comparing the tag with strings decoded from entries 110, 14 and 109. A tag that matches
        // none of them leaves the dot with whatever background it already had.
        if (item.tag.isNullOrEmpty()){
            circleView?.visibility=View.GONE
        }else{
            circleView?.visibility=View.VISIBLE
            item.tag?.let {
                    when (it) {
                        decode(110,111,10898)  -> {
                            circleView?.setBackgroundColor(ColorUtils.getColor(D0(),R.color.color_00D5B8))
                        }
                        // This is the same decode(14,15,247) value that the image check compares
                        // against source. A record whose tag equals it gets color_FF8800.
                        decode(14,15,247)  -> {
                            circleView?.setBackgroundColor(ColorUtils.getColor(D0(),R.color.color_FF8800))
                        }
                        decode(109,110,7570)  -> {
                            circleView?.setBackgroundColor(ColorUtils.getColor(D0(),R.color.color_D6000E))
                        }
                    }
                }
        }
        // The divider is visible on every row except the one whose layoutPosition equals the size
        // of E0() minus one.
        holder.setVisible(R.id.view_divide,holder.layoutPosition!=E0().size-1)
    }
    /**
     * Each decode call reads a slice from start to end-exclusive of this table. This adapter reads
     * only one-entry slices, at indices 14, 108, 109 and 110.
     */
    private val encoded = shortArrayOf(
        452, 449, 475, 476, 5967, 5960, 5963, 5955, 5954, 5973, 10800, 10797, 10812, 10804, 198, 3834,
        3809, 3832, 3832, 3764, 3831, 3829, 3834, 3834, 3835, 3808, 3764, 3830, 3825, 3764, 3831, 3829,
        3815, 3808, 3764, 3808, 3835, 3764, 3834, 3835, 3834, 3769, 3834, 3809, 3832, 3832, 3764, 3808,
        3821, 3812, 3825, 3764, 3831, 3835, 3833, 3770, 3827, 3835, 3835, 3827, 3832, 3825, 3770, 3829,
        3834, 3824, 3814, 3835, 3837, 3824, 3770, 3833, 3829, 3808, 3825, 3814, 3837, 3829, 3832, 3770,
        3837, 3833, 3829, 3827, 3825, 3810, 3837, 3825, 3811, 3770, 3783, 3836, 3829, 3812, 3825, 3829,
        3830, 3832, 3825, 3805, 3833, 3829, 3827, 3825, 3778, 3837, 3825, 3811, 10916, 7584, 10914
    )
    /**
     * The result has end minus start characters, and each one is the table entry XORed with key
     * and cast to Char. For example, decode(14,15,247) gives one character from encoded[14] xor
     * 247. A range past the end of the table throws an index exception.
     */
    private fun decode(start: Int, end: Int, key: Int): String {
        // Create a CharArray to hold the decoded characters
        val decodedChars = CharArray(end - start)

        // Decode each character
        for (i in 0 until end - start) {
            decodedChars[i] = (encoded[start + i].toInt() xor key).toChar()
        }

        // Convert CharArray to String and return it
        return String(decodedChars)
    }
}
