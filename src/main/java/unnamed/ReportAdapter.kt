package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.personalcenter.EcoReportListRecord
import ru.lanrivo.personalcenter.R

/** The user's own CGM reports: each row the report's name; "view" opens it. */
class ReportAdapter(layoutResId: Int, data: MutableList<EcoReportListRecord>) :
    BaseQuickAdapter<EcoReportListRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: EcoReportListRecord) {
        holder.setText(R.id.tv_report_name, item.reportName)
    }
}
