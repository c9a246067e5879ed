package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * Base of the binding of fingerblood_fragment_child3 as the finger-blood page
 * (FingerBloodFragmentBinding2) holds it: the chart block's views and the page's view model.
 */
public abstract class FragmentChild3Binding extends NoVariableBinding {
    public final View rootLayout;
    public final CompoundButton todayButton;
    public final CompoundButton sevenDaysButton;
    public final CompoundButton fourteenDaysButton;
    public final CompoundButton thirtyDaysButton;
    public final TextView countText;
    public final ImageView extendButton;
    public final CompoundButton trackingSwitch;
    public final LineChart lineChart;
    public final TextView fastingAverageText;
    public final TextView preMealAverageText;
    public final TextView postMealAverageText;
    public final TextView viewFingerBloodText;

    protected FragmentChild3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rootLayout = root;
        todayButton = root.findViewById(R.id.rb_today);
        sevenDaysButton = root.findViewById(R.id.rb_last_seven_days);
        fourteenDaysButton = root.findViewById(R.id.rb_last_fourteen_days);
        thirtyDaysButton = root.findViewById(R.id.rb_last_thirty_days);
        countText = root.findViewById(R.id.tv_count);
        extendButton = root.findViewById(R.id.iv_extend);
        trackingSwitch = root.findViewById(R.id.tracking_switch);
        lineChart = root.findViewById(R.id.line_chart);
        fastingAverageText = root.findViewById(R.id.tv_fasting_average);
        preMealAverageText = root.findViewById(R.id.tv_premeal_average);
        postMealAverageText = root.findViewById(R.id.tv_postmeal_average);
        viewFingerBloodText = root.findViewById(R.id.tv_view_finger_blood);
    }

    public FingerBloodViewModel viewModel;

    public abstract void setViewModel(FingerBloodViewModel viewModel);
}
