package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.view.PunchRecordIconView;

/** The data-binding implementation of bsmonitoring_fragment_eco_child_chart (views by id; no expressions). */
public class SensorChildBindingImpl extends SensorChildBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.line_chart, 1);
        VIEWS_WITH_IDS.put(R.id.punch_record_icons, 2);
    }

    public SensorChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private SensorChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LineChart) bindings[1], (PunchRecordIconView) bindings[2]);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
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
