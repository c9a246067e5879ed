/*
 * Shows an enlarged blood glucose chart for data and options handed over as route extras. `init`
 * injects those extras, sets up the chart and its y-axis limits, and then picks one of these
 * layouts: a daily curve (hour 0), a finger-blood range or hour chart, or a recent-hours chart.
 * For other users' daily data, `drawCurvesPerDevice` splits the readings by BLE name and draws one
 * curve per device.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.AppState;
import unnamed.BloodGlucoseChartUtil;
import unnamed.BsmonitoringActivityChartExtendBinding;
import unnamed.NullEmptyUtils;

@Route(path = "/bsm/chart/extend")
public class ChartExtendActivity extends BaseActivity<BsmonitoringActivityChartExtendBinding, BaseViewModel> {

    @Autowired(name = "bsDataList")
    public ArrayList<BloodGlucoseEntity> bloodGlucoseList;
    @Autowired(name = "hour")
    public int hour;
    @Autowired(name = "startMill")
    public long startMill;
    @Autowired(name = "endMill")
    public long endMill;
    @Autowired(name = "isMyFollow")
    public boolean isMyFollow;
    @Autowired(name = "drType")
    public int drType;
    @Autowired(name = "isFingerBloodMode")
    public boolean isFingerBloodMode;

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_chart_extend;
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }

    /**
     * Groups readings by BLE name, converts the time bounds to minutes and draws each non-empty
     * group. Entries with a null or empty name get an empty group and are never drawn.
     */
    public void drawCurvesPerDevice(LineChart chart, long startMill, long endMill, List<BloodGlucoseEntity> entityList) {
        Map<String, List<BloodGlucoseEntity>> map = new HashMap<>();

        // The set removes duplicate names. For names `[A, B, A, null]` it gives `{A, B, null}`, so
        // the map becomes A to 2 readings, B to 1 and null to 0.
        Set<String> uniqueBleNames = new LinkedHashSet<>();
        for (BloodGlucoseEntity entity : entityList) {
            uniqueBleNames.add(entity.getBleName());
        }

        for (String bleName : uniqueBleNames) {
            List<BloodGlucoseEntity> dataList = new ArrayList<>();
            for (BloodGlucoseEntity entity : entityList) {
                String targetBleName = entity.getBleName();
                // The null-or-empty checks give no match for an unnamed reading, even when its
                // name equals `bleName`.
                if (NullEmptyUtils.isNotEmpty(bleName) && NullEmptyUtils.isNotEmpty(targetBleName)
                        && targetBleName.equals(bleName)) {
                    dataList.add(entity);
                }
            }
            map.put(bleName, dataList);
        }

        // The map is empty only when `entityList` is empty, in which case nothing is drawn.
        if (NullEmptyUtils.isNotEmpty(map)) {
            long endLong = BloodGlucoseChartUtil.toMinutes(endMill);
            long startLong = BloodGlucoseChartUtil.toMinutes(startMill);
            chart.getXAxis().f0(endLong);
            chart.getXAxis().i0(startLong);
            // The map is a `HashMap`, so curves are drawn in hash order, not in first-seen order.
            for (List<BloodGlucoseEntity> eachEntityList : map.values()) {
                if (NullEmptyUtils.isNotEmpty(eachEntityList)) {
                    BloodGlucoseChartUtil.setupTodayChart(chart, eachEntityList);
                }
            }
            BloodGlucoseChartUtil.adjustYAxisRange(binding.chart, false);
        }
    }

    @Override
    public void init() {
        super.init();
        // Must run before any `@Autowired` field is read below; until then the fields hold their
        // Java defaults.
        unnamed.Router.getInstance().inject(this);
        binding.titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BloodGlucoseChartUtil.setupBasicChart(this, binding.chart, true);
        BloodGlucoseChartUtil.setupAxes(binding.chart, false);
        // Followed users' limits come from `drType`, while the other branch uses the default
        // limits.
        if (isMyFollow) {
            BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.chart, AppState.getLowerLimit(drType), AppState.getUpperLimit(drType));
        } else {
            BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.chart, AppState.getLowerLimit(), AppState.getUpperLimit());
        }

        if (hour == 0) {
            binding.tvWhichHour.setText(getString(R.string.bsmonitoring_daily_bs_curve));

            if (isMyFollow) {
                // The bounds are divided by 60000 to turn milliseconds into minutes. For example,
                // 120000 ms becomes 2.
                binding.chart.getXAxis().f0(endMill / 60000);
                binding.chart.getXAxis().i0(startMill / 60000);
                BloodGlucoseChartUtil.setupTodayChart(binding.chart, bloodGlucoseList);
                BloodGlucoseChartUtil.adjustYAxisRange(binding.chart, false);
            } else {
                drawCurvesPerDevice(binding.chart, startMill, endMill, bloodGlucoseList);
            }

        } else {
            // The `hour` value is passed as the format argument, so the title shows the number of
            // hours.
            binding.tvWhichHour.setText(getString(isFingerBloodMode ? R.string.common_blood_punch_curve : R.string.bsmonitoring_hour_for_recent, hour));
            if (isFingerBloodMode) {
                // An `hour` of -1 in finger-blood mode selects the chart from `startMill` to
                // `endMill` instead of an hour window.
                if (hour == -1) {
                    BloodGlucoseChartUtil.setupTodayRangeChart(binding.chart, startMill, endMill, bloodGlucoseList);
                } else {
                    BloodGlucoseChartUtil.fillDayOrHourChart(binding.chart, true, true, hour, bloodGlucoseList);
                }
                BloodGlucoseChartUtil.adjustLeftAxisMaximum(binding.chart);
            } else {
                BloodGlucoseChartUtil.showHourChart(binding.chart, hour, bloodGlucoseList);
                BloodGlucoseChartUtil.adjustYAxisRange(binding.chart, false);
            }
        }
    }

}
