/*
 * Adapter that shows each string of the given list as one row built from the layoutId layout.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.bsmonitoring.R

class NumberAdapter(layoutId: Int, numList: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, numList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // That layout must contain the tv_num view.
        holder.setText(R.id.tv_num, item)
    }

}
