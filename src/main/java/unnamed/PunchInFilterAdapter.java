package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.PunchInFilterBean;

/** The life-events filter choices: each shows its name and is marked while chosen. */
public class PunchInFilterAdapter extends BaseQuickAdapter<PunchInFilterBean, BaseViewHolder> {

    public PunchInFilterAdapter(int layoutResId, List<PunchInFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PunchInFilterBean item) {
        TextView name = holder.getView(R.id.tv_filter_name);
        name.setText(item.getFilterName());
        name.setSelected(item.isSelect());
    }

    /** Redraws every choice after the chosen one changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
