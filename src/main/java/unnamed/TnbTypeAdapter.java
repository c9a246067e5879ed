package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.personalcenter.R;

/**
 * The diabetes-type / complication choices of the personal-info page: each entry shows its label
 * and is marked while selected.
 */
public class TnbTypeAdapter extends BaseQuickAdapter<DictTypeEntity, BaseViewHolder> {

    public TnbTypeAdapter(int layoutResId, List<DictTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DictTypeEntity item) {
        TextView label = holder.getView(R.id.tv_tnb_type);
        label.setText(item.getDictLabel());
        label.setSelected(item.isSelect());
    }

    /** Redraws every entry after the selection flags changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
