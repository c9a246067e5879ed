package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.fingerblood.R;

/** Binding of fingerblood_daily_bs_layout1, the day's chart and its full-screen button. */
public class FingerBloodDailyBsBinding2 extends NoVariableBinding {
    public final View clRoot;
    public final ImageView ivExtend;
    public final LineChart lineChart;

    public FingerBloodDailyBsBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        ivExtend = root.findViewById(R.id.iv_extend);
        lineChart = root.findViewById(R.id.line_chart);
        setRootTag(root);
    }
}
