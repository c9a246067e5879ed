package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.HealthStatusRecordViewModel;

/**
 * Binding of bsmonitoring_health_status_record: the status choices, the record time and the scene,
 * which show the view model's time and scene texts.
 */
public class BsmonitoringHealthStatusRecordBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.rg_health_status, 2);
        VIEWS_WITH_IDS.put(R.id.tv_time, 3);
        VIEWS_WITH_IDS.put(R.id.tv_scene, 4);
        VIEWS_WITH_IDS.put(R.id.tv_save, 5);
    }

    public final TitleBar titleBar;
    public final RadioGroup rgHealthStatus;
    public final TextView tvTime;
    public final TextView tvScene;
    public final TextView tvSave;
    public HealthStatusRecordViewModel viewModel;
    private boolean dirty = true;

    public BsmonitoringHealthStatusRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringHealthStatusRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        titleBar = (TitleBar) bindings[1];
        rgHealthStatus = (RadioGroup) bindings[2];
        tvTime = (TextView) bindings[3];
        tvScene = (TextView) bindings[4];
        tvSave = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (HealthStatusRecordViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        HealthStatusRecordViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.recordTimeLive);
        updateRegistration(1, m == null ? null : m.eventDetailLive);
        if (m != null) {
            tvTime.setText(m.recordTimeLive.get());
            tvScene.setText(m.eventDetailLive.get());
        }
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
        dirty = true;
        return true;
    }
}
