package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BloodGlucoseMeterDataViewModel;

/**
 * Binding of device_activity_blood_glucose_meter_data: the meter's user, serial number and the unit
 * tip from the view model; sync and unpair go to its onClick.
 */
public class BloodGlucoseMeterDataBindingImpl extends BloodGlucoseMeterDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recycler_view, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.title_bar, 3);
        VIEWS_WITH_IDS.put(R.id.tv_user, 4);
        VIEWS_WITH_IDS.put(R.id.tv_sn, 5);
        VIEWS_WITH_IDS.put(R.id.tv_tip, 6);
        VIEWS_WITH_IDS.put(R.id.tv_sync, 7);
        VIEWS_WITH_IDS.put(R.id.tv_unpair, 8);
        VIEWS_WITH_IDS.put(R.id.tv_time_title, 9);
        VIEWS_WITH_IDS.put(R.id.tv_value_title, 10);
    }

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };
    private boolean dirty = true;

    public BloodGlucoseMeterDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private BloodGlucoseMeterDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[2],
                (TitleBar) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        rootLayout.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(BloodGlucoseMeterDataViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.getUserId().removeOnPropertyChangedCallback(rebind);
            this.viewModel.getSnNo().removeOnPropertyChangedCallback(rebind);
            this.viewModel.getTipMessage().removeOnPropertyChangedCallback(rebind);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getUserId().addOnPropertyChangedCallback(rebind);
            viewModel.getSnNo().addOnPropertyChangedCallback(rebind);
            viewModel.getTipMessage().addOnPropertyChangedCallback(rebind);
            fourthText.setOnClickListener(viewModel::onClick);
            fifthText.setOnClickListener(viewModel::onClick);
        }
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((BloodGlucoseMeterDataViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        firstText.setText(viewModel.getUserId().get());
        secondText.setText(viewModel.getSnNo().get());
        thirdText.setText(viewModel.getTipMessage().get());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
