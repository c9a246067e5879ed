package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

/** Rows of the drug choice lists (recent drugs, the drug library): each drug's name and trade name. */
public class SelectionAdapter extends BaseQuickAdapter<DrugLibEntity.RecordsDTO, BaseViewHolder> {
    public SelectionAdapter(int layoutResId, List<DrugLibEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DrugLibEntity.RecordsDTO item) {
        holder.setText(R.id.tv_drug_name, item.getName());
        holder.setText(R.id.tv_trade_name, item.getTradeName());
    }

    /** The rows again from the list the adapter holds (after it was added to). */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
