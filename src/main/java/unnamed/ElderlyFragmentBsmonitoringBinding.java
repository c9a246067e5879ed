package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;
import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.bsmonitoring.ElderBsMtViewModel;

/**
 * Binding of elderly_fragment_bsmonitoring, the care home's glucose tab: the glucose card (device
 * name, the no-sensor/change-sensor panel, the reconnect panel, the latest reading with its trend
 * and level, update time, time in range), the curve card and the list of the last hour's alarms.
 * The texts and panels follow the view model's fields; the sensor button and the extend icon go
 * to the view model's onViewClick.
 */
public class ElderlyFragmentBsmonitoringBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final int[] IDS = {R.id.title_bar, R.id.scroll_view, R.id.glucose_card, R.id.iv_trend, R.id.chart_card,
            R.id.line_chart, R.id.tv_value, R.id.tv_level, R.id.tv_time, R.id.iv_extend, R.id.record_card,
            R.id.recycler_view, R.id.empty_view, R.id.tv_click_con_new_sr, R.id.sensor_panel, R.id.reconnect_panel,
            R.id.glucose_panel, R.id.tv_device_name, R.id.tv_sensor_title, R.id.tv_sensor_detail,
            R.id.tv_reconnect_title, R.id.tv_reconnect_subtitle, R.id.tv_glucose_value, R.id.tv_glucose_level,
            R.id.tv_update_time, R.id.tv_average};

    static {
        for (int i = 0; i < IDS.length; i++) VIEWS_WITH_IDS.put(IDS[i], i + 1);
    }

    /** The glucose card. */
    public static final class GlucoseCard {
        public final View clickArea;
        public final ImageView ivTrend;

        GlucoseCard(View clickArea, ImageView ivTrend) {
            this.clickArea = clickArea;
            this.ivTrend = ivTrend;
        }
    }

    /** The curve card. */
    public static final class CurveCard {
        public final View clickArea;
        public final LineChart lineChart;
        public final TextView tvValue;
        public final TextView tvLevel;
        public final TextView tvTime;
        public final View ivExtend;

        CurveCard(View clickArea, LineChart lineChart, TextView tvValue, TextView tvLevel, TextView tvTime, View ivExtend) {
            this.clickArea = clickArea;
            this.lineChart = lineChart;
            this.tvValue = tvValue;
            this.tvLevel = tvLevel;
            this.tvTime = tvTime;
            this.ivExtend = ivExtend;
        }
    }

    /** The alarm record card. */
    public static final class RecordCard {
        public final View clickArea;
        public final RecyclerView recyclerView;
        public final View emptyView;

        RecordCard(View clickArea, RecyclerView recyclerView, View emptyView) {
            this.clickArea = clickArea;
            this.recyclerView = recyclerView;
            this.emptyView = emptyView;
        }
    }

    public final TitleBar titleBar;
    public final NestedScrollView scrollView;
    public final GlucoseCard layoutGlucose;
    public final CurveCard layoutCurve;
    public final RecordCard layoutRecord;
    public final TextView tvClickConNewSr;
    private final View[] panels;
    private final TextView[] texts;
    private ElderBsMtViewModel viewModel;
    private boolean dirty = true;

    public ElderlyFragmentBsmonitoringBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, IDS.length + 1, null, VIEWS_WITH_IDS));
    }

    private ElderlyFragmentBsmonitoringBinding(Object bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 14);
        titleBar = (TitleBar) b[1];
        scrollView = (NestedScrollView) b[2];
        layoutGlucose = new GlucoseCard((View) b[3], (ImageView) b[4]);
        layoutCurve = new CurveCard((View) b[5], (LineChart) b[6], (TextView) b[7], (TextView) b[8], (TextView) b[9], (View) b[10]);
        layoutRecord = new RecordCard((View) b[11], (RecyclerView) b[12], (View) b[13]);
        tvClickConNewSr = (TextView) b[14];
        panels = new View[]{(View) b[15], (View) b[16], (View) b[17]};
        texts = new TextView[]{(TextView) b[18], (TextView) b[19], (TextView) b[20], (TextView) b[21],
                (TextView) b[22], (TextView) b[23], (TextView) b[24], (TextView) b[25], (TextView) b[26], tvClickConNewSr};
        ((View) b[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        viewModel = (ElderBsMtViewModel) value;
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.onViewClick(v);
        };
        tvClickConNewSr.setOnClickListener(click);
        layoutCurve.ivExtend.setOnClickListener(click);
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ElderBsMtViewModel vm = viewModel;
        if (vm == null) return;
        ObservableString<?>[] fields = {vm.deviceNameLive, vm.sensorTitle, vm.sensorDetail, vm.reconnectTitle,
                vm.reconnectSubtitle, vm.alarmText, vm.alarmLabel, vm.updateTimeLabel, vm.averageText, vm.actionLabel};
        for (int i = 0; i < fields.length; i++) {
            updateRegistration(i, fields[i]);
            Object text = fields[i].get();
            texts[i].setText(text == null ? null : text.toString());
        }
        ObservableString<Boolean>[] flags = new ObservableString[]{vm.sensorChangeFlag, vm.reconnectingFlag, vm.loadingFlag};
        for (int i = 0; i < flags.length; i++) {
            updateRegistration(fields.length + i, flags[i]);
            panels[i].setVisibility(Boolean.TRUE.equals(flags[i].get()) ? View.VISIBLE : View.GONE);
        }
        updateRegistration(fields.length + flags.length, vm.alarmTextColor);
        Integer color = vm.alarmTextColor.get();
        if (color != null) texts[5].setTextColor(color);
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
