package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.ReportListEntity;
import ru.lanrivo.elderly.R;

/**
 * The care edition's report list: each row shows the report's name and a "view" button (the
 * screen listens to the button's child click).
 */
public class ReportListAdapter extends BaseQuickAdapter<ReportListEntity.RecordsDTO, BaseViewHolder> {

    public ReportListAdapter(int layoutResId, List<ReportListEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReportListEntity.RecordsDTO item) {
        holder.setText(R.id.tv_report_name, item.getName());
    }
}
