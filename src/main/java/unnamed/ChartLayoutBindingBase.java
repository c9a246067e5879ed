package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding base of the guardianship copy of the titled line-chart card (guardianship_layout_chart):
 * the same title row, text and chart as `LineChartBinding`. The original `ChartLayoutBinding`
 * maps them.
 */
public abstract class ChartLayoutBindingBase extends LineChartBinding {
    protected ChartLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, LineChart lineChart,
                                     LinearLayout llTitle, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount, lineChart, llTitle, tvTitle);
    }
}
