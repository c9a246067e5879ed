package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.R;

/**
 * Binding of dailytrendchart_activity_multi_day_stack_full (the full-screen multi-day chart): the
 * close button, the chart and the legend list. The layout has no variables.
 */
public class MultiDayStackFullScreenBinding extends NoVariableBinding {
    public final ImageView closeButton;
    public final LineChart chart;
    public final RecyclerView legendList;

    public MultiDayStackFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        closeButton = root.findViewById(R.id.iv_close);
        chart = root.findViewById(R.id.chart);
        legendList = root.findViewById(R.id.rv_legend);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
