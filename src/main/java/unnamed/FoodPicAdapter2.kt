/*
 * Loads each string in the list into the shaped picture view through Glide with a placeholder
 * drawable, and shows the delete button on every cell except a last cell whose item equals the
 * upload-picture resource URI.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import ru.lanrivo.personalcenter.R

/**
 * 饮食图片适配器
 */
class FoodPicAdapter2(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {


    /**
     * Loads the item into the picture first, then sets the delete button's visibility from the
     * holder's position and the item's value.
     */
    override fun u0(holder: BaseViewHolder, item: String) {
        val foodPic: ShapeableImageView = holder.getView(R.id.iv_food_pic)
        Glide.with(D0())
            .load(item)
            .apply(
                ImageBinder.optionsForResource(R.drawable.food_pic_placeholder)
            )
            .into(foodPic)
        // A matching URI at another position, or another item in the last position, still gets the
        // delete button.
        val ibDelete = holder.getView<ImageView>(R.id.ib_delete)
        // 最后一项为上传占位图时隐藏删除按钮，反之显示
        if (holder.getLayoutPosition() == this.E0().size - 1 && item == ImageBinder.resourceUri(
                D0(),
                R.drawable.ic_upload_pic
            )
        ) {
            ibDelete.setVisibility(View.GONE)
        } else {
            // Set explicitly on every call because a reused holder may still carry GONE from an
            // earlier item.
            ibDelete.setVisibility(View.VISIBLE)
        }
    }


}
