/*
 * Binds each ProblemCategoryEntity row: Glide loads iconUrl into iv_icon with
 * ImageBinder.circleOptions(), and name goes into tv_content.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity
import ru.lanrivo.personalcenter.R

class ProblemCategoryAdapter2(
        layoutId: Int,
        data: MutableList<ProblemCategoryEntity>
) : BaseQuickAdapter<ProblemCategoryEntity, BaseViewHolder>(layoutId, data) {

    override fun u0(holder: BaseViewHolder, item: ProblemCategoryEntity) {
        Glide.with(D0())
                .load(item.iconUrl)
                .apply(ImageBinder.circleOptions())
                .into(holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(
                R.id.tv_content,
                item.name ?: ""
        )
    }
}
