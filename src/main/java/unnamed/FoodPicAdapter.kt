/*
 * Binds each string item to the row's food picture view by loading it with Glide into a
 * ShapeableImageView. The placeholder options come from ImageBinder.
 */
package unnamed

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class FoodPicAdapter( layoutResId:Int , data:MutableList<String> ) :
    mu<String,BaseViewHolder>(layoutResId,data)
{
    override fun u0(holder: BaseViewHolder, item: String) {
        val ivFoodPic: ShapeableImageView = holder.getView(ru.lanrivo.bsmonitoring.R.id.iv_food_pic)
        Glide.with(D0()).load(item)
            .apply(ImageBinder.optionsForResource(ru.lanrivo.bsmonitoring.R.drawable.food_pic_placeholder))
            .into(ivFoodPic)

    }
}
