package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

/** Rows of the drug choice lists (recent drugs, the drug library): each drug's name and trade name. */
public class SelectionAdapter extends BaseQuickAdapter<DrugLibEntity.RecordsDTO, BaseViewHolder> {
    public SelectionAdapter(int layoutResId, List<DrugLibEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    /** The searched text, marked in the names shown (the drug search's result list). */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder holder, DrugLibEntity.RecordsDTO item) {
        String name = item.getName() == null ? "" : item.getName();
        int at = keyword == null || keyword.isEmpty() ? -1 : name.indexOf(keyword);
        if (at < 0) {
            holder.setText(R.id.tv_drug_name, name);
        } else {
            SpannableString marked = new SpannableString(name);
            marked.setSpan(new ForegroundColorSpan(0xFF00AFAA), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_drug_name, marked);
        }
        holder.setText(R.id.tv_trade_name, item.getTradeName());
    }

    /** The rows again from the list the adapter holds (after it was added to). */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
