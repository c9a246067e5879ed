package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_eco_child_sensor (the eco guardianship home's sensor card): the
 * relative's sensor and the time of its latest reading.
 */
public class GuardianshipEcoChildSensorBindingImpl extends EcoChildSensorBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_sensor_first, 1);
        VIEWS_WITH_IDS.put(R.id.iv_sensor_second, 2);
        VIEWS_WITH_IDS.put(R.id.loading_icon, 3);
        VIEWS_WITH_IDS.put(R.id.cl_sensor_first, 4);
        VIEWS_WITH_IDS.put(R.id.cl_sensor_second, 5);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_name, 6);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_device, 7);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_time_label, 8);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_time, 9);
    }

    private boolean dirty = true;

    public GuardianshipEcoChildSensorBindingImpl(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private GuardianshipEcoChildSensorBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        loading_icon = sensorIcon3;
        setRootTag(root);
    }

    @Override
    public void setViewModel(EcoGuardianshipHomeViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((EcoGuardianshipHomeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        EcoGuardianshipHomeViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.getDeviceName());
        updateRegistration(1, m == null ? null : m.getDetailText());
        if (m != null) {
            label2.setText(m.getDeviceName().get());
            label4.setText(m.getDetailText().get());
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
