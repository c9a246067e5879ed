package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel;

/**
 * Binding of activity_bloodglucose_device (the glucose-device hub): the CGM, meter and pen cards show
 * the view model's texts, each card shows while its device is bound, and the card buttons go to
 * the view model's onViewClick.
 */
public class DataBindingBase2 extends ViewDataBinding {
    private static final int[] CLICKABLE = {R.id.tv_cgm_out_now, R.id.tv_cgm_look_more, R.id.tv_cgm_look_data, R.id.tv_bgm_bind,
            R.id.tv_bgm_look_more, R.id.tv_bgm_look_data, R.id.tv_get_rights, R.id.tv_insulin_pen_bind_check};
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
    }

    public final TitleBar titleBar;
    protected BloodGlucoseDeviceViewModel viewModel;
    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };
    private boolean dirty = true;
    private final View.OnAttachStateChangeListener attach = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            observe(viewModel, true);
            invalidateAll();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            observe(viewModel, false);
        }
    };

    public DataBindingBase2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    /** For BloodGlucoseDeviceBinding, the hub's binding in its version with three included panels. */
    protected DataBindingBase2(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

    private DataBindingBase2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleBar = (TitleBar) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        observe(viewModel, false);
        viewModel = (BloodGlucoseDeviceViewModel) value;
        getRoot().removeOnAttachStateChangeListener(attach);
        getRoot().addOnAttachStateChangeListener(attach);
        if (viewModel != null) {
            if (getRoot().getWindowToken() != null) observe(viewModel, true);
            for (int id : CLICKABLE) getRoot().findViewById(id).setOnClickListener(viewModel::onViewClick);
        }
        invalidateAll();
        return true;
    }

    private void observe(BloodGlucoseDeviceViewModel model, boolean on) {
        if (model == null) return;
        for (Observable field : new Observable[]{model.getCgmDeviceBound(), model.getFingerDeviceBound(), model.getWorryFeeEnabled(),
                model.getDeviceNameText(), model.getBluetoothNumText(), model.getFirstBsMillText(), model.getCgmStatusText(),
                model.getSnNoText(), model.getRightCountText(), model.getInjectPenText(), model.getBindButtonText(),
                model.getActionButtonText()}) {
            if (on) field.addOnPropertyChangedCallback(rebind);
            else field.removeOnPropertyChangedCallback(rebind);
        }
    }

    public void setViewModel(BloodGlucoseDeviceViewModel viewModel) {
        setVariable(BR.viewModel, viewModel);
    }

    private void text(int id, ObservableString<String> field) {
        ((TextView) getRoot().findViewById(id)).setText(field.get());
    }

    private void shown(int id, ObservableBoolean2<Boolean> flag) {
        getRoot().findViewById(id).setVisibility(Boolean.TRUE.equals(flag.get()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        text(R.id.tv_cgm_name, viewModel.getDeviceNameText());
        text(R.id.tv_cgm_bluetooth_num, viewModel.getBluetoothNumText());
        text(R.id.tv_cgm_first_time, viewModel.getFirstBsMillText());
        text(R.id.tv_cgm_status, viewModel.getCgmStatusText());
        text(R.id.tv_cgm_out_now, viewModel.getActionButtonText());
        text(R.id.tv_bgm_sn, viewModel.getSnNoText());
        text(R.id.tv_bgm_right_count, viewModel.getRightCountText());
        text(R.id.tv_insulin_pen, viewModel.getInjectPenText());
        text(R.id.tv_insulin_pen_bind_check, viewModel.getBindButtonText());
        shown(R.id.layout_cgm_bound, viewModel.getCgmDeviceBound());
        shown(R.id.layout_bgm_bound, viewModel.getFingerDeviceBound());
        shown(R.id.tv_get_rights, viewModel.getWorryFeeEnabled());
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
