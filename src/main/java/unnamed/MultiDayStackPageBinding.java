package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.MultiDayStackViewModel;

/**
 * Binding of dailytrendchart_fragment_multi_day_stack (the multi-day overlay page): the chart, the
 * select-all box, the day list and the summary text; its variable is the page's view model. (The
 * original MultiDayStackBinding binds another layout, the meal-analysis child 2.)
 */
public class MultiDayStackPageBinding extends NoVariableBinding {
    public final LineChart chart;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;
    public final TextView summaryText;
    public MultiDayStackViewModel mViewModel;

    public MultiDayStackPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        chart = root.findViewById(R.id.chart);
        checkBox = root.findViewById(R.id.cb_check_all);
        recyclerView = root.findViewById(R.id.ry_date_select);
        summaryText = root.findViewById(R.id.tv_summary);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR3.multiDayStackViewModel) {
            return false;
        }
        mViewModel = (MultiDayStackViewModel) value;
        return true;
    }
}
