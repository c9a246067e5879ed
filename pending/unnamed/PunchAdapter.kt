package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.AppResources
import ru.lanrivo.common.entity.actionRecord.PunchBean

/**
 * 打卡
 */
class PunchAdapter(layoutResId: Int, list: MutableList<PunchBean>) :
    BaseQuickAdapter<PunchBean, BaseViewHolder>(layoutResId, list) {
    /**
     * Binds only each punch row's icon and name; other views in layoutResId are left untouched.
     */
    override fun convert(holder: BaseViewHolder, item: PunchBean) {
        holder.setImageResource(AppResources.Id.iv_icon, item.getIcon())
        holder.setText(AppResources.Id.tv_name, item.getName())
    }

}
