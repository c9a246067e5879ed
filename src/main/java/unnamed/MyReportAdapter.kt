package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity
import ru.lanrivo.personalcenter.R

/** A followed friend's reports: each row the report's name, its device and the period it covers; "view" opens it. */
class MyReportAdapter(layoutResId: Int, data: MutableList<MyFollowFriendReportEntity.RecordsDTO>) :
    BaseQuickAdapter<MyFollowFriendReportEntity.RecordsDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: MyFollowFriendReportEntity.RecordsDTO) {
        holder.setText(R.id.tv_report_name, item.reportName)
        holder.setText(R.id.tv_device_name, item.deviceName)
        holder.setText(R.id.tv_report_time,
            TimeFormatter.formatMillis(item.firstDataTime, "yyyy.MM.dd") + "-" + TimeFormatter.formatMillis(item.lastDataTime, "yyyy.MM.dd"))
    }
}
