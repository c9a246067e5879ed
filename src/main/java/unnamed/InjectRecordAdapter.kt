package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.InjectRecord
import ru.lanrivo.device.R

/** The injections kept on the server for the shown pen, newest first: the dose of each. */
class InjectRecordAdapter(layoutResId: Int, data: MutableList<InjectRecord>) :
    BaseAdapter2<InjectRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: InjectRecord) {
        holder.setText(R.id.tv_inject_dose, item.data)
    }
}
