package unnamed;

import android.view.View;
import android.widget.TextView;

import ru.lanrivo.fingerblood.R;

/** Binding of fingerblood_daily_bs_layout0, the day's overview: the unit and the day's statistics. */
public class DailyBsLayout0Binding extends NoVariableBinding {
    public final View clRoot;
    public final TextView unitText;
    public final TextView averageText;
    public final TextView inRangeRateText;
    public final TextView latestText;
    public final TextView earliestText;
    public final TextView fastingAverageText;
    public final TextView preMealAverageText;
    public final TextView postMealAverageText;

    public DailyBsLayout0Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        clRoot = root;
        unitText = root.findViewById(R.id.tv_unit);
        averageText = root.findViewById(R.id.tv_average);
        inRangeRateText = root.findViewById(R.id.tv_in_range_rate);
        latestText = root.findViewById(R.id.tv_latest);
        earliestText = root.findViewById(R.id.tv_earliest);
        fastingAverageText = root.findViewById(R.id.tv_fasting_average);
        preMealAverageText = root.findViewById(R.id.tv_premeal_average);
        postMealAverageText = root.findViewById(R.id.tv_postmeal_average);
        setRootTag(root);
    }
}
