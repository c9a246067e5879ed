/*
 * Binds food records to tag views, showing each name and switching background and text colour on
 * whether the record is marked as added.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.FoodEntity

class FoodTagAdapter(layoutResId: Int, data: List<FoodEntity.RecordsDTO>) :
    BaseQuickAdapter<FoodEntity.RecordsDTO, BaseViewHolder>(layoutResId, data) {
    /**
     * isAdd drives both the background drawable and the text colour, so the two always change
     * together for a tag.
     */
    override fun convert(holder: BaseViewHolder, item: FoodEntity.RecordsDTO) {
        holder.setText(
            R.id.tag_text_view,
            item.name
        )
            .setBackgroundResource(
                R.id.tag_text_view,
                if (item.isAdd) R.drawable.bg_radius22_00d5b8_stroke_0d00d5b8_solid else R.drawable.bg_radius22_f9f9f9_solid
            )
            .setTextColor(
                R.id.tag_text_view, ColorUtils.getColor(
                    context,
                    if (item.isAdd) {
                        R.color.color_00D5B8
                    } else {
                        R.color.color_666
                    }
                )
            )

    }
}
