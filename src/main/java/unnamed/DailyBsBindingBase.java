package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Base of the binding of fingerblood_daily_bs_layout1 as the day page (FingerBloodDailyBsBinding6)
 * names it: the day's chart and its full-screen button; the page hands it the view model.
 */
public abstract class DailyBsBindingBase extends NoVariableBinding {
    public final View clRoot;
    public final ImageView ivExtend;
    public final LineChart lineChart;
    public FingerBloodDailyBsViewModel viewModel;

    protected DailyBsBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        ivExtend = root.findViewById(R.id.iv_extend);
        lineChart = root.findViewById(R.id.line_chart);
    }

    public void setViewModel(FingerBloodDailyBsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
