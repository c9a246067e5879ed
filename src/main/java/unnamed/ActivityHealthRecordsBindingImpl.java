package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HealthRecordsViewModel;

/**
 * Binding of personalcenter_activity_health_records: the diabetes-type, course-of-disease and
 * treatment rows go to the view model's onFieldClick; their texts follow the view model.
 */
public class ActivityHealthRecordsBindingImpl extends ActivityHealthRecordsBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rl_use_type, 1);
        VIEWS_WITH_IDS.put(R.id.rl_course_of_disease, 2);
        VIEWS_WITH_IDS.put(R.id.rl_treatment_methods, 3);
        VIEWS_WITH_IDS.put(R.id.titleBar, 4);
        VIEWS_WITH_IDS.put(R.id.tv_use_type, 5);
        VIEWS_WITH_IDS.put(R.id.tv_course_of_disease, 6);
        VIEWS_WITH_IDS.put(R.id.tv_treatment_methods, 7);
        VIEWS_WITH_IDS.put(R.id.tv_health_records_tip, 8);
    }

    public ActivityHealthRecordsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private ActivityHealthRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 3, (RelativeLayout) b[1], (RelativeLayout) b[2], (RelativeLayout) b[3],
                (TitleBar) b[4], (TextView) b[5], (TextView) b[6], (TextView) b[7], (TextView) b[8]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.healthRecordsViewModel) {
            setViewModel((HealthRecordsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HealthRecordsViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        HealthRecordsViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.useTypeText);
        updateRegistration(1, vm == null ? null : vm.courseOfDiseaseText);
        updateRegistration(2, vm == null ? null : vm.treatmentMethodsText);
        TextViewBindingAdapter.setText(label1, vm == null ? null : vm.useTypeText.get());
        TextViewBindingAdapter.setText(label2, vm == null ? null : vm.courseOfDiseaseText.get());
        TextViewBindingAdapter.setText(label3, vm == null ? null : vm.treatmentMethodsText.get());
        View.OnClickListener click = vm == null ? null : vm::onFieldClick;
        topRow.setOnClickListener(click);
        middleRow.setOnClickListener(click);
        bottomRow.setOnClickListener(click);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        executeBindings();
        return false;
    }
}
