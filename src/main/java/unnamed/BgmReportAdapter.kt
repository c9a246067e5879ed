package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.BgmReportEntity

/**
 * The row layout comes from layoutId. The list goes straight to the base adapter.
 */
class BgmReportAdapter(layoutId: Int, list: MutableList<BgmReportEntity>) : BaseQuickAdapter<BgmReportEntity, BaseViewHolder>(layoutId, list) {

    override fun u0(holder: BaseViewHolder, item: BgmReportEntity) {
        // Report items bind no data to their views.
    }
}
