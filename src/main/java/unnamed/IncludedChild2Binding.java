package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

/**
 * Binding of elderly_fragment_dailybs_child2, the day page's chart card: the chart, the touched
 * reading (value, level, time) and the extend button; the screen fills them, nothing is bound.
 */
public class IncludedChild2Binding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.line_chart, 1);
        VIEWS_WITH_IDS.put(R.id.tv_value, 2);
        VIEWS_WITH_IDS.put(R.id.tv_level, 3);
        VIEWS_WITH_IDS.put(R.id.tv_time, 4);
        VIEWS_WITH_IDS.put(R.id.iv_extend, 5);
    }

    public final LineChart lineChart;
    public final TextView tvValue;
    public final TextView tvLevel;
    public final TextView tvTime;
    public final View ivExtend;
    public ElderlyDailyBsViewModel mViewModel;

    public IncludedChild2Binding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private IncludedChild2Binding(Object bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0);
        lineChart = (LineChart) b[1];
        tvValue = (TextView) b[2];
        tvLevel = (TextView) b[3];
        tvTime = (TextView) b[4];
        ivExtend = (View) b[5];
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(ElderlyDailyBsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((ElderlyDailyBsViewModel) value);
        return true;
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
