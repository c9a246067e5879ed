/*
 * Binds ImageTextItem entries to a list row, filling an image and two texts in the row layout
 * passed to the constructor.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.launcher.R

class ProductComponentAdapter(layoutId: Int, list: MutableList<ImageTextItem>) :
    mu<ImageTextItem, BaseViewHolder>(layoutId, list) {

    /**
     * Called for each row. Sets the image resource, the name text and the description text by view
     * id.
     */
    override fun convert(holder: BaseViewHolder, item: ImageTextItem) {
        holder.setImageResource(R.id.iv_product_components_diagram_img, item.imgDrawable)
        holder.setText(R.id.tv_product_name, item.content)
        holder.setText(R.id.tv_product_desc, item.desc)
    }
}
