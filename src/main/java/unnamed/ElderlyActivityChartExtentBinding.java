package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import ru.lanrivo.elderly.R;

/**
 * Binding of elderly_activity_chart_extent: the full-screen glucose chart, the chosen reading and
 * its description, and the close button; no variables.
 */
public class ElderlyActivityChartExtentBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_back, 1);
        VIEWS_WITH_IDS.put(R.id.tv_value, 2);
        VIEWS_WITH_IDS.put(R.id.tv_info, 3);
        VIEWS_WITH_IDS.put(R.id.line_chart, 4);
    }

    public final View ivBack;
    public final TextView tvValue;
    public final TextView tvInfo;
    public final LineChart lineChart;

    public ElderlyActivityChartExtentBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ElderlyActivityChartExtentBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (View) bindings[1];
        this.tvValue = (TextView) bindings[2];
        this.tvInfo = (TextView) bindings[3];
        this.lineChart = (LineChart) bindings[4];
        ((View) bindings[0]).setTag(null);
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
