package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MedicationTrackingViewModel;

/**
 * Binding of bsmonitoring_activity_medication_tracking (the drugs taken with a meal): the day's
 * drug and insulin records; the add and save buttons go to the model's onTabSelected.
 */
public class BsmonitoringActivityMedicationTrackingBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.rv_medication_tracking, 2);
        VIEWS_WITH_IDS.put(R.id.tv_add_medication_record, 3);
        VIEWS_WITH_IDS.put(R.id.tv_save, 4);
    }

    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public final View addButton;
    public final View saveButton;
    private MedicationTrackingViewModel viewModel;

    public BsmonitoringActivityMedicationTrackingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityMedicationTrackingBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root);
        titleBar = (TitleBar) views[1];
        recyclerView = (RecyclerView) views[2];
        addButton = (View) views[3];
        saveButton = (View) views[4];
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.onTabSelected(v);
        };
        addButton.setOnClickListener(click);
        saveButton.setOnClickListener(click);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (MedicationTrackingViewModel) value;
            return true;
        }
        return false;
    }
}
