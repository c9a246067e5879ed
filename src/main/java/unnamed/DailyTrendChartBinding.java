package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel;

/**
 * Binding of dailytrendchart_fragment (the deprecated daily-trend page DailyTrendChartFragment): the
 * title bar, the tabs over the pager of the AGP and finger-blood analysis pages, and the report box
 * (title, "view report" action, red dot). It binds no expressions; the page sets its view model
 * under dailyTrendChartViewModel.
 */
public class DailyTrendChartBinding extends NoVariableBinding {
    public final View toolbar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View reportContainer;
    public final TextView titleView;
    public final TextView actionView;
    public final RedDotView redDotView;
    public DailyTrendChartViewModel mDailyTrendChartViewModel;

    public DailyTrendChartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        reportContainer = root.findViewById(R.id.report_container);
        titleView = root.findViewById(R.id.tv_report_title);
        actionView = root.findViewById(R.id.tv_report_action);
        redDotView = root.findViewById(R.id.red_dot_view);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR3.dailyTrendChartViewModel) {
            return false;
        }
        mDailyTrendChartViewModel = (DailyTrendChartViewModel) value;
        return true;
    }
}
