package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.DrugEntity;

/**
 * The drug rows of the medication record: each row shows the drug's name and unit; an expanded row
 * (isExpend 1) also shows the dose field, and what is typed there is the row's dose.
 */
public class MedicationAdapter extends BaseQuickAdapter<DrugEntity, BaseViewHolder> {
    private final int actionType;

    public MedicationAdapter(int layoutResId, List<DrugEntity> data, int actionType) {
        super(layoutResId, data);
        this.actionType = actionType;
    }

    @Override
    public void convert(BaseViewHolder holder, DrugEntity item) {
        holder.setText(R.id.tv_drug_name, item.getDrugName());
        holder.setText(R.id.tv_drug_unit, item.getDrugUnit());
        EditText dose = holder.getView(R.id.edt_drug_dose);
        Object old = dose.getTag();
        if (old instanceof TextWatcher) dose.removeTextChangedListener((TextWatcher) old);
        dose.setText(item.getDrugDose());
        dose.setVisibility(item.getIsExpend() == 1 ? View.VISIBLE : View.GONE);
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                item.setDrugDose(s.toString());
            }
        };
        dose.setTag(watcher);
        dose.addTextChangedListener(watcher);
    }

    public void addItem(DrugEntity item) {
        getData().add(item);
        notifyItemInserted(getData().size() - 1);
    }

    public void removeItem(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
