package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Binding of fingerblood_fragment_daily_bs (finger blood by day): the date bar and the refreshed,
 * scrolled overview, chart, life-event and explanation blocks, each with its own binding.
 */
public abstract class FingerBloodDailyBsBinding5 extends NoVariableBinding {
    public final View topView;
    public final TextView tvDayBefore;
    public final TextView tvDayNext;
    public final LinearLayout llDate;
    public final TextView yearText;
    public final TextView monthText;
    public final TextView dayText;
    public final TextView weekdayText;
    public final SmartRefreshLayout refreshLayout;
    public final NestedScrollView nestedScrollView;
    public final DailyBsLayout0Binding layoutOverview;
    public final FingerBloodDailyBsBinding2 layoutChart;
    public final FingerBloodDailyBsBinding3 layoutLifeEvents;
    public final DailyBsLayout3Binding layoutViewNow;
    public FingerBloodDailyBsViewModel mViewModel;

    protected FingerBloodDailyBsBinding5(Object bindingComponent, View root) {
        super(bindingComponent, root);
        topView = root.findViewById(R.id.top_view);
        tvDayBefore = root.findViewById(R.id.tv_day_before);
        tvDayNext = root.findViewById(R.id.tv_day_next);
        llDate = root.findViewById(R.id.ll_date);
        yearText = root.findViewById(R.id.tv_year);
        monthText = root.findViewById(R.id.tv_month);
        dayText = root.findViewById(R.id.tv_day);
        weekdayText = root.findViewById(R.id.tv_weekday);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        layoutOverview = new DailyBsLayout0Binding(bindingComponent, root.findViewById(R.id.layout_overview));
        layoutChart = new FingerBloodDailyBsBinding2(bindingComponent, root.findViewById(R.id.layout_chart));
        layoutLifeEvents = new FingerBloodDailyBsBinding3(bindingComponent, root.findViewById(R.id.layout_life_events));
        layoutViewNow = new DailyBsLayout3Binding(bindingComponent, root.findViewById(R.id.layout_view_now));
    }
}
