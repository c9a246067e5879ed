/*
 * Binds problem categories to list rows. Each row shows the icon loaded from its URL, with a
 * placeholder, plus the title and description.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.personalcenter.R

/**
 * 问题分类列表Adapter
 */
class ProblemCategoryAdapter(layoutResId: Int, data: MutableList<ProblemCategoryEntity>) :
    BaseQuickAdapter<ProblemCategoryEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(
        holder: BaseViewHolder,
        item: ProblemCategoryEntity
    ) {
        // 图标
        val circleImageView = holder.getView<ImageView>(R.id.iv_icon)
        // Glide loads into the row's image view with the placeholder options, so a row whose URL
        // is missing or still loading shows the placeholder.
        Glide.with(context).load(item.iconUrl)
            .apply(
                ImageBinder.optionsForResource(
                    R.drawable.food_pic_placeholder
                )
            )
            .into(circleImageView)

        // 标题
        holder.setText(R.id.tv_title, item.name ?: "")

        // 描述
        holder.setText(R.id.tv_desc, item.explain ?: "")
    }
}
