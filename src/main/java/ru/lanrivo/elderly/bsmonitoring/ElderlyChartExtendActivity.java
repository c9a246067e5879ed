/*
 * Shows an enlarged blood glucose curve. init first injects the routed extras and wires the back
 * button and hint text. It then prepares the chart's empty state, axes and target-limit Y
 * renderer, and registers a listener that shows a tapped reading's value, colour, level and time.
 * Finally it draws the data: an hour chart when hour is nonzero, otherwise one curve per device
 * between startMill and endMill. The drawing reads the injected fields, so it has to come after
 * the inject call.
 */
package ru.lanrivo.elderly.bsmonitoring;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.elderly.R;

import unnamed.AppState;
import unnamed.BloodGlucoseChartUtil;
import unnamed.ChartHighlight;
import unnamed.OnChartValueSelectedListener;
import unnamed.ElderlyActivityChartExtentBinding;
import unnamed.GlucoseStats;
import unnamed.NullEmptyUtils;
import unnamed.Router;
import unnamed.TimeFormatter;

@Route(path = "/elderly/chart/extend")
public class ElderlyChartExtendActivity extends BaseActivity<ElderlyActivityChartExtentBinding, BaseViewModel> {
  private static short[] encodedChars = {(short) 25340, (short) 25340, (short) 25342, (short) 25341, (short) 25278, (short) 25309};
  /**
   * Same XOR rebuild as in the injector: char i is encodedChars[start + i] ^ key, so the result
   * has end - start chars taken from this class's own table.
   */
  private static String decodeString(int start, int end, int key) {
    char[] result = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      result[i] = (char) (encodedChars[start + i] ^key);
    }
    return new String(result);
  }

  @Override
  public int getLayoutId() {
    return R.layout.elderly_activity_chart_extent;
  }

  @Override
  public int getVariableId() {
    return 0;
  }

  /**
   * Set by the generated injector from the extra of the same name; it is the list both drawing
   * paths in init receive.
   */
  @Autowired(name = "bsDataList")
  public ArrayList<BloodGlucoseEntity> bsDataList;

  @Autowired(name = "startMill")
  public long startMill;

  @Autowired(name = "endMill")
  public long endMill;

  /**
   * Selects the drawing path: 0, which is also the default when the extra is absent, draws the
   * ranged per-device chart, and any other value draws the hour chart.
   */
  @Autowired(name = "hour")
  public int hour;

  @Override
  public void init() {
    super.init();

    // Must run before the chart is drawn at the end of init, because both drawing branches read
    // the injected fields.
    Router.getInstance().inject(this);

    binding.ivBack.setOnClickListener(this::onCloseClick);
    binding.tvInfo.setText(getString(R.string.elderly_swipe_curve_view_data));

    // 初始化图表
    BloodGlucoseChartUtil.setupEmptyChart(this, binding.lineChart, decodeString(0,6,25233));

    // 配置图表外观
    BloodGlucoseChartUtil.setupAxes(binding.lineChart, false);
    // The upper and lower glucose limits are read from AppState each time init runs, so the
    // renderer uses whatever limits are current when the screen opens.
    BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.lineChart, AppState.getGlucoseUpperLimit(), AppState.getGlucoseLowerLimit());

    // 设置数据点选中监听器
    BloodGlucoseChartUtil.setValueSelectedListener(binding.lineChart, new OnChartValueSelectedListener() {
      private static short[] encodedChars = {(short) 1046, (short) 1046, (short) 1124, (short) 1075, (short) 1075};
      private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          result[i] = (char) (encodedChars[start + i] ^key);
        }
        return new String(result);
      }

      @Override
      public void onValueSelected(Entry e, ChartHighlight h) {
        // Guards against a null or empty highlighted entry before its data is read.
        if (NullEmptyUtils.isEmpty(e)) {
          return;
        }

        // Only points that carry a BloodGlucoseEntity as their data update the labels; other
        // points are ignored.
        BloodGlucoseEntity bloodGlucoseEntity = (BloodGlucoseEntity) e.getData();
        if (NullEmptyUtils.isEmpty(bloodGlucoseEntity)) {
          return;
        }
        binding.tvValue.setText(String.valueOf(e.d()));
        String infoText = GlucoseStats.getGlucoseLevelText(ElderlyChartExtendActivity.this, bloodGlucoseEntity.getGlucoseValue());
        // The colour is chosen by matching the level text against localized strings: both low
        // texts use one colour, both high texts another, and everything else counts as normal.
        if (getString(R.string.bsmonitoring_Extremely_low).equals(infoText)
            || getString(R.string.bsmonitoring_low).equals(infoText)) {
          binding.tvValue.setTextColor(getResources().getColor(R.color.color_CB0B16));
        } else if (getString(R.string.bsmonitoring_Extremely_high).equals(infoText)
            || getString(R.string.bsmonitoring_high).equals(infoText)) {
          binding.tvValue.setTextColor(getResources().getColor(R.color.color_F36D00));
        } else {
          binding.tvValue.setTextColor(getResources().getColor(R.color.color_19A1A0));
          // For a normal reading the level text is cleared, so the info line shows only the
          // value's time.
          infoText = "";
        }
        // The first format argument is always empty; the second is the level text, or empty for
        // normal readings.
        binding.tvInfo.setText(getString(R.string.elderly_bs_value_and_time, "", infoText, TimeFormatter.format(bloodGlucoseEntity.getProcessedTimeMill(), decodeString(0,5,1118))));
      }

      @Override
      public void onNothingSelected() {

      }
    });

    // Hour 0, which is also the field's default when no extra was sent, takes the range path, and
    // any other value draws the hour chart.
    if (hour == 0) {
      renderChart(binding.lineChart, startMill, endMill, bsDataList);
    } else {
      BloodGlucoseChartUtil.showHourChart(binding.lineChart, hour, bsDataList);
      BloodGlucoseChartUtil.adjustYAxisRange(binding.lineChart, false);
    }
  }

  private void onCloseClick(View view) {
    finish();
  }

  /**
   * 渲染图表数据
   */
  public void renderChart(LineChart mLineChart, long start, long end, List<BloodGlucoseEntity> data) {
    // 1. 按BLE名称分组
    Map<String, List<BloodGlucoseEntity>> deviceDataMap = new HashMap<>();
    Set<String> deviceNames = new LinkedHashSet<>();

    for (BloodGlucoseEntity record : data) {
      deviceNames.add(record.getBleName());
    }

    for (String deviceName : deviceNames) {
      List<BloodGlucoseEntity> deviceData = new ArrayList<>();

      for (BloodGlucoseEntity record : data) {
        String recordBleName = record.getBleName();

        // Both names must be non-empty before equals is called, which also keeps a null record
        // name from being dereferenced.
        if (NullEmptyUtils.isNotEmpty(deviceName) && NullEmptyUtils.isNotEmpty(recordBleName) && recordBleName.equals(deviceName)) {
          deviceData.add(record);
        }
      }
      deviceDataMap.put(deviceName, deviceData);
    }

    if (NullEmptyUtils.isNotEmpty(deviceDataMap)) {

      // 2. 设置X轴范围
      long todayStart = BloodGlucoseChartUtil.toMinutes(end);
      long todayEnd = BloodGlucoseChartUtil.toMinutes(start);

      mLineChart.getXAxis().f0(todayStart);
      mLineChart.getXAxis().i0(todayEnd);

      // 3. 添加所有曲线
      for (List<BloodGlucoseEntity> deviceData : deviceDataMap.values()) {
        if (NullEmptyUtils.isNotEmpty(deviceData)) {
          BloodGlucoseChartUtil.setupTodayChart(mLineChart, deviceData);
        }
      }

      // The Y range is rescaled only after every device curve has been added, so it can cover all
      // of them.
      BloodGlucoseChartUtil.adjustYAxisRange(binding.lineChart, false);
    }
  }
}
