package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding base of the titled line-chart card (bsmonitoring_fragment_line_chart): the title row, its
 * text and the chart. The original `LineChartFragmentBinding` maps them; the guardianship copy of
 * the card (`ChartLayoutBinding`) has the same views.
 */
public abstract class LineChartBinding extends ViewDataBinding {
    public final LineChart lineChart;
    public final LinearLayout llTitle;
    public final TextView tvTitle;

    protected LineChartBinding(Object bindingComponent, View root, int localFieldCount, LineChart lineChart,
                               LinearLayout llTitle, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.lineChart = lineChart;
        this.llTitle = llTitle;
        this.tvTitle = tvTitle;
    }
}
