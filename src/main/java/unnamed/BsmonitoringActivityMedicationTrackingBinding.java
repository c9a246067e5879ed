package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MedicationTrackingViewModel;

/**
 * Binding of bsmonitoring_activity_medication_tracking: the title bar, the day's records and the
 * two actions (add a record, save the picks), whose clicks go to the model's onTabSelected.
 */
public class BsmonitoringActivityMedicationTrackingBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
        VIEWS_WITH_IDS.put(R.id.tv_add_medication_record, 3);
        VIEWS_WITH_IDS.put(R.id.tv_save, 4);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public final TextView tvAddMedicationRecord;
    public final TextView tvSave;
    public MedicationTrackingViewModel viewModel;

    public BsmonitoringActivityMedicationTrackingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityMedicationTrackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleBar = (TitleBar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        tvAddMedicationRecord = (TextView) bindings[3];
        tvSave = (TextView) bindings[4];
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (MedicationTrackingViewModel) value;
            View.OnClickListener click = viewModel == null ? null : viewModel::onTabSelected;
            tvAddMedicationRecord.setOnClickListener(click);
            tvSave.setOnClickListener(click);
            return true;
        }
        return false;
    }
}
