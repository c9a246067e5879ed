package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;

/** Binding of bsmonitoring_activity_chart_extend: the back bar, the window title and the full-screen chart, by id. */
public class BsmonitoringActivityChartExtendBinding extends ViewsByIdBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_which_hour, 2);
        VIEWS_WITH_IDS.put(R.id.line_chart, 3);
    }

    public final View titleBar;
    public final TextView tvWhichHour;
    public final LineChart chart;

    public BsmonitoringActivityChartExtendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private BsmonitoringActivityChartExtendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleBar = (View) bindings[1];
        tvWhichHour = (TextView) bindings[2];
        chart = (LineChart) bindings[3];
        setRootTag(root);
    }
}
