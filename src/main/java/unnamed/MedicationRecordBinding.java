package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MedicationRecordViewModel;

/**
 * Binding of bsmonitoring_activity_medication_record: the title bar, the time and time slot views
 * and the views that add or remove a drug row, with the list of drug rows; the view model comes in under
 * BR.medicationRecordViewModel.
 */
public class MedicationRecordBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_medication_time, 2);
        VIEWS_WITH_IDS.put(R.id.tv_medication_time_slot, 3);
        VIEWS_WITH_IDS.put(R.id.tv_reduce_drug, 4);
        VIEWS_WITH_IDS.put(R.id.tv_add_drug, 5);
        VIEWS_WITH_IDS.put(R.id.rv_medication, 6);
    }

    public final TitleBar titleBar;
    public final TextView timeView;
    public final TextView timeSlotView;
    public final TextView reduceDrugView;
    public final TextView addDrugView;
    public final RecyclerView drugListView;
    public MedicationRecordViewModel medicationRecordViewModel;

    public MedicationRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private MedicationRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBar) bindings[1];
        this.timeView = (TextView) bindings[2];
        this.timeSlotView = (TextView) bindings[3];
        this.reduceDrugView = (TextView) bindings[4];
        this.addDrugView = (TextView) bindings[5];
        this.drugListView = (RecyclerView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.medicationRecordViewModel) {
            return false;
        }
        medicationRecordViewModel = (MedicationRecordViewModel) value;
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
