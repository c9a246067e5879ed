package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;

/**
 * The data-binding implementation of bsmonitoring_fragment_eco: the chart and sensor parts are
 * included layouts; the latest reading, its unit and time are bound to the view model's fields.
 */
public class BsmonitoringFragmentEcoBindingImpl extends BsMonitoringFragmentEcoBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[] {"bsmonitoring_fragment_eco_child_chart", "bsmonitoring_fragment_eco_child_sensor"},
                new int[] {1, 2}, new int[] {R.layout.bsmonitoring_fragment_eco_child_chart, R.layout.bsmonitoring_fragment_eco_child_sensor});
        VIEWS_WITH_IDS.put(R.id.iv_avatar, 3);
        VIEWS_WITH_IDS.put(R.id.iv_badge, 4);
        VIEWS_WITH_IDS.put(R.id.iv_status, 5);
        VIEWS_WITH_IDS.put(R.id.iv_shape, 6);
        VIEWS_WITH_IDS.put(R.id.iv_cover, 7);
        VIEWS_WITH_IDS.put(R.id.tv_title, 8);
        VIEWS_WITH_IDS.put(R.id.tv_subtitle, 9);
        VIEWS_WITH_IDS.put(R.id.tv_desc, 10);
        VIEWS_WITH_IDS.put(R.id.tv_bs_value, 11);
        VIEWS_WITH_IDS.put(R.id.tv_bs_unit, 12);
        VIEWS_WITH_IDS.put(R.id.divider, 13);
        VIEWS_WITH_IDS.put(R.id.view_status_bar, 14);
    }

    private boolean dirty = true;

    public BsmonitoringFragmentEcoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private BsmonitoringFragmentEcoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (SensorChildBinding) bindings[1], (EcoChildSensorBinding2) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ShapeableImageView) bindings[6],
                (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (View) bindings[13], (View) bindings[14]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(BsMonitoringEcoViewModel viewModel) {
        usViewModel = viewModel;
        layoutFooter.setViewModel(viewModel);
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
        BsMonitoringEcoViewModel m = usViewModel;
        updateRegistration(0, m == null ? null : m.glucoseText);
        updateRegistration(1, m == null ? null : m.unitText);
        updateRegistration(2, m == null ? null : m.glucoseTimeText);
        updateRegistration(3, m == null ? null : m.sensorStatusText);
        if (m != null) {
            textValue.setText(m.glucoseText.get());
            textUnit.setText(m.unitText.get());
            textDesc.setText(m.glucoseTimeText.get());
            textTitle.setText(m.sensorStatusText.get());
        }
        layoutFooter.executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || layoutFooter.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
