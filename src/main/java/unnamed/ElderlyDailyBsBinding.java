package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

/**
 * Binding of elderly_fragment_dailybs: the date bar (day before, date, day after, calendar), the
 * stats card (average, highest, lowest, in/above/below the target, unit) and the chart card (chart,
 * touched reading, extend), in a scroll view. The texts follow the view model's fields.
 */
public class ElderlyDailyBsBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] IDS = {R.id.status_bar, R.id.scroll_view, R.id.tv_day_before, R.id.tv_day_next, R.id.iv_calendar,
            R.id.stats_card, R.id.chart_card, R.id.line_chart, R.id.tv_value, R.id.tv_level, R.id.tv_time, R.id.iv_extend,
            R.id.tv_year, R.id.tv_month, R.id.tv_day, R.id.tv_average, R.id.tv_highest, R.id.tv_lowest,
            R.id.tv_in_range, R.id.tv_above_range, R.id.tv_below_range, R.id.tv_unit};

    static {
        for (int i = 0; i < IDS.length; i++) VIEWS_WITH_IDS.put(IDS[i], i + 1);
    }

    /** The chart card's views. */
    public static final class ChartCard {
        public final View chartCard;
        public final LineChart lineChart;
        public final TextView tvValue;
        public final TextView tvLevel;
        public final TextView tvTime;
        public final View ivExtend;

        ChartCard(View chartCard, LineChart lineChart, TextView tvValue, TextView tvLevel, TextView tvTime, View ivExtend) {
            this.chartCard = chartCard;
            this.lineChart = lineChart;
            this.tvValue = tvValue;
            this.tvLevel = tvLevel;
            this.tvTime = tvTime;
            this.ivExtend = ivExtend;
        }
    }

    /** The stats card. */
    public static final class StatsCard {
        public final View statsCard;

        StatsCard(View statsCard) {
            this.statsCard = statsCard;
        }
    }

    public final View statusBar;
    public final NestedScrollView scrollView;
    public final View tvDayBefore;
    public final View tvDayNext;
    public final View ivCalendar;
    public final StatsCard layoutStats;
    public final ChartCard layoutChart;
    private final TextView[] texts;
    private ElderlyDailyBsViewModel viewModel;
    private boolean dirty = true;

    public ElderlyDailyBsBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, VIEWS_WITH_IDS));
    }

    private ElderlyDailyBsBinding(Object bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 10);
        statusBar = (View) b[1];
        scrollView = (NestedScrollView) b[2];
        tvDayBefore = (View) b[3];
        tvDayNext = (View) b[4];
        ivCalendar = (View) b[5];
        layoutStats = new StatsCard((View) b[6]);
        layoutChart = new ChartCard((View) b[7], (LineChart) b[8], (TextView) b[9], (TextView) b[10], (TextView) b[11], (View) b[12]);
        texts = new TextView[]{(TextView) b[13], (TextView) b[14], (TextView) b[15], (TextView) b[16], (TextView) b[17],
                (TextView) b[18], (TextView) b[19], (TextView) b[20], (TextView) b[21], (TextView) b[22]};
        ((View) b[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        viewModel = (ElderlyDailyBsViewModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ElderlyDailyBsViewModel vm = viewModel;
        if (vm == null) return;
        ObservableString<?>[] fields = {vm.yearText, vm.monthText, vm.dayText, vm.averageText, vm.highestText, vm.lowestText,
                vm.inRangeText, vm.aboveRangeText, vm.belowRangeText, vm.headerText};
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
