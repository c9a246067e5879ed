package unnamed;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

/**
 * Binding of dailytrendchart_fragment_agp_atlas (the AGP page): the unit and the included chart
 * block (chartContainer: the chart and its hint); its variable is the page's view model.
 */
public class FragmentAgpAtlasBinding extends NoVariableBinding {
    /** The included chart block of the AGP page. */
    public static class ChartContainer {
        public final LineChart lineChart;
        public final TextView hintText;

        ChartContainer(View root) {
            lineChart = root.findViewById(R.id.line_chart);
            hintText = root.findViewById(R.id.tv_hint);
        }
    }

    public final TextView unitText;
    public final ChartContainer chartContainer;
    public AgpAtlasViewModel mViewModel;

    public FragmentAgpAtlasBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        unitText = root.findViewById(R.id.tv_unit);
        chartContainer = new ChartContainer(root.findViewById(R.id.chart_container));
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR3.viewModel) {
            return false;
        }
        mViewModel = (AgpAtlasViewModel) value;
        unitText.setText(mViewModel.statusText.get());
        return true;
    }
}
