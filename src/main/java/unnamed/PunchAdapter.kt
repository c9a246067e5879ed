/*
 * Binds each PunchBean in the list to a row, filling the icon and name from the bean's getters;
 * the caller supplies the row layout.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.actionRecord.PunchBean

/**
 * 打卡
 */
class PunchAdapter(layoutResId: Int, list: MutableList<PunchBean>) :
    BaseQuickAdapter<PunchBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: PunchBean) {
        holder.setImageResource(R.id.iv_icon, item.getIcon())
        holder.setText(R.id.tv_name, item.getName())
    }

}
