package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;
import ru.lanrivo.common.view.RectProgressView;

/**
 * The data-binding implementation of bsmonitoring_fragment_eco_child_sensor: the sensor's status
 * line and number are bound to the view model.
 */
public class EcoChildSensorBindingImpl extends EcoChildSensorBinding2 {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_first, 1);
        VIEWS_WITH_IDS.put(R.id.iv_second, 2);
        VIEWS_WITH_IDS.put(R.id.iv_third, 3);
        VIEWS_WITH_IDS.put(R.id.cl_first, 4);
        VIEWS_WITH_IDS.put(R.id.cl_second, 5);
        VIEWS_WITH_IDS.put(R.id.rect_progress, 6);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_status, 7);
        VIEWS_WITH_IDS.put(R.id.tv_sensor_number, 8);
        VIEWS_WITH_IDS.put(R.id.tv_third, 9);
        VIEWS_WITH_IDS.put(R.id.tv_fourth, 10);
        VIEWS_WITH_IDS.put(R.id.tv_fifth, 11);
        VIEWS_WITH_IDS.put(R.id.tv_sixth, 12);
        VIEWS_WITH_IDS.put(R.id.tv_seventh, 13);
        VIEWS_WITH_IDS.put(R.id.iv_refresh, 14);
    }

    private boolean dirty = true;

    public EcoChildSensorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private EcoChildSensorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (RectProgressView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        refreshIcon = (ImageView) bindings[14];
        setRootTag(root);
    }

    @Override
    public void setViewModel(BsMonitoringEcoViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((BsMonitoringEcoViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        BsMonitoringEcoViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.sensorStatusText);
        updateRegistration(1, m == null ? null : m.sensorNumber);
        if (m != null) {
            firstText.setText(m.sensorStatusText.get());
            secondText.setText(m.sensorNumber.get());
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
