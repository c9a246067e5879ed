package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.GuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_home: the title (the shown relative's name), the progress card
 * (ring, latest reading and unit), the chart card (type switch, range button, chart and the
 * finger-blood averages) and the event card (today's life events), in the scroll view of the
 * refresh layout. The texts follow the view model's fields.
 */
public class GuardianshipFragmentHomeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.scroll_view, 3);
        VIEWS_WITH_IDS.put(R.id.progress_card, 4);
        VIEWS_WITH_IDS.put(R.id.circle_progress, 5);
        VIEWS_WITH_IDS.put(R.id.tv_latest_glucose, 6);
        VIEWS_WITH_IDS.put(R.id.tv_glucose_unit, 7);
        VIEWS_WITH_IDS.put(R.id.chart_card, 8);
        VIEWS_WITH_IDS.put(R.id.chart_type_switch, 9);
        VIEWS_WITH_IDS.put(R.id.all_button, 10);
        VIEWS_WITH_IDS.put(R.id.line_chart, 11);
        VIEWS_WITH_IDS.put(R.id.tv_before_breakfast_average, 12);
        VIEWS_WITH_IDS.put(R.id.tv_after_breakfast_average, 13);
        VIEWS_WITH_IDS.put(R.id.tv_before_lunch_average, 14);
        VIEWS_WITH_IDS.put(R.id.event_card, 15);
        VIEWS_WITH_IDS.put(R.id.event_list, 16);
    }

    /** The progress card's views. */
    public static final class ProgressCard {
        public final View container;
        public final CircleProgress circleProgress;

        ProgressCard(View container, CircleProgress circleProgress) {
            this.container = container;
            this.circleProgress = circleProgress;
        }
    }

    /** The chart card's views. */
    public static final class ChartCard {
        public final View container;
        public final CompoundButton chartTypeSwitch;
        public final CompoundButton allButton;
        public final LineChart lineChart;

        ChartCard(View container, CompoundButton chartTypeSwitch, CompoundButton allButton, LineChart lineChart) {
            this.container = container;
            this.chartTypeSwitch = chartTypeSwitch;
            this.allButton = allButton;
            this.lineChart = lineChart;
        }
    }

    /** The event card's views. */
    public static final class EventCard {
        public final View container;
        public final RecyclerView eventList;

        EventCard(View container, RecyclerView eventList) {
            this.container = container;
            this.eventList = eventList;
        }
    }

    public final TextView titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final ProgressCard progressCard;
    public final ChartCard chartCard;
    public final EventCard eventCard;
    private final TextView[] texts;
    private GuardianshipHomeViewModel viewModel;
    private boolean dirty = true;

    public GuardianshipFragmentHomeBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    private GuardianshipFragmentHomeBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6);
        this.titleBar = (TextView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.scrollView = (NestedScrollView) bindings[3];
        this.progressCard = new ProgressCard((View) bindings[4], (CircleProgress) bindings[5]);
        this.chartCard = new ChartCard((View) bindings[8], (CompoundButton) bindings[9], (CompoundButton) bindings[10], (LineChart) bindings[11]);
        this.eventCard = new EventCard((View) bindings[15], (RecyclerView) bindings[16]);
        this.texts = new TextView[]{titleBar, (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]};
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        viewModel = (GuardianshipHomeViewModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    /** The shown relative's name, latest reading, unit and the three averages, in the order of texts. */
    private ObservableString<?>[] fields() {
        return new ObservableString<?>[]{viewModel.alarmUserName(), viewModel.getLatestGlucose(), viewModel.glucoseUnit(),
                viewModel.beforeBreakfastAverage(), viewModel.afterBreakfastAverage(), viewModel.beforeLunchAverage()};
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        ObservableString<?>[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            Object text = fields[i].get();
            texts[i].setText(text == null ? null : text.toString());
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
