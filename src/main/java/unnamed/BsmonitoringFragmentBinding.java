package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.common.view.EventRecordProgressView;

/**
 * Binding of bsmonitoring_fragment, the normal-edition glucose home (/bsm/Bsm): the status bar,
 * the scroll view with its content, the warning dot, and the glucose dashboard, chart and life
 * event parts, each a group of the layout with the views the fragment uses. The view model is
 * handed to the fragment's own code, not bound in the layout.
 */
public class BsmonitoringFragmentBinding extends ViewDataBinding {
    public final View viewStatusBar;
    public final NestedScrollView scrollView;
    public final View layoutContent;
    public final View viewWarningDot;
    public final Glucose layoutGlucose;
    public final Chart layoutChart;
    public final LifeEvents layoutLifeEvents;
    public Object viewModel;

    public BsmonitoringFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        viewStatusBar = root.findViewById(R.id.view_status_bar);
        scrollView = root.findViewById(R.id.scroll_view);
        layoutContent = root.findViewById(R.id.layout_content);
        viewWarningDot = root.findViewById(R.id.view_warning_dot);
        layoutGlucose = new Glucose(root.findViewById(R.id.layout_glucose));
        layoutChart = new Chart(root.findViewById(R.id.layout_chart));
        layoutLifeEvents = new LifeEvents(root.findViewById(R.id.layout_life_events));
        setRootTag(root);
    }

    /** The dashboard: the warm-up and glucose circles, the trend arrow, the refresh icon. */
    public static class Glucose {
        public final ViewGroup clDashboard;
        public final CircleProgress cpGlucose;
        public final CircleProgress cpWarmup;
        public final ImageView ivRefresh;
        public final ImageView ivTrend;
        public final TextView tvTargetAreaTime;

        Glucose(View root) {
            clDashboard = root.findViewById(R.id.cl_dashboard);
            cpGlucose = root.findViewById(R.id.cp_glucose);
            cpWarmup = root.findViewById(R.id.cp_warmup);
            ivRefresh = root.findViewById(R.id.iv_refresh);
            ivTrend = root.findViewById(R.id.iv_trend);
            tvTargetAreaTime = root.findViewById(R.id.tv_target_area_time);
        }
    }

    /** The chart: its container, the curve, the finger-blood switch and the records bar. */
    public static class Chart {
        public final ViewGroup chartContainer;
        public final LineChart lineChart;
        public final CompoundButton switchFinger;
        public final EventRecordProgressView eventRecordProgress;

        Chart(View root) {
            chartContainer = root.findViewById(R.id.chart_container);
            lineChart = root.findViewById(R.id.line_chart);
            switchFinger = root.findViewById(R.id.switch_finger);
            eventRecordProgress = root.findViewById(R.id.event_record_progress);
        }
    }

    /** Today's life events: their container and list. */
    public static class LifeEvents {
        public final ViewGroup lifeEventContainer;
        public final RecyclerView rvLifeEvents;

        LifeEvents(View root) {
            lifeEventContainer = root.findViewById(R.id.life_event_container);
            rvLifeEvents = root.findViewById(R.id.rv_life_events);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = value;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
