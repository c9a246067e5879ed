/*
 * Draws five glucose curves from the view model (p5, p25, p50, p75, p95) on a line chart spanning
 * one day. Each onResume runs refreshData, which shows the user's unit, resets the chart, and asks
 * the view model for glucose data. The reset sets the x range from today's midnight to the next
 * midnight. When the view model fires refreshSignal, buildChartData turns the curves into five
 * line data sets spaced five minutes apart from baseTimeMillis, so resetChart must have set that
 * base first. descriptionText only toggles the hint's visibility.
 */
package ru.lanrivo.dailytrendchart;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

import unnamed.AppState;
import unnamed.BR3;
import unnamed.BloodGlucoseChartUtil;
import unnamed.BaseMvvmFragment;
import unnamed.FragmentAgpAtlasBinding;
import unnamed.GlucoseStats2;
import unnamed.Observer3;
import unnamed.UserSettingsStore;
import unnamed.LineData;
import unnamed.LineDataSet;

public class AgpAtlasFragment extends BaseMvvmFragment<FragmentAgpAtlasBinding, AgpAtlasViewModel> {
    private static short[] keysTable = {4473, 4382, 4450, 4383, 4379, 4380, 4380, 9820, 9804, 9684, 9678, 9653, 9652,
            9666, 9649, 9665, 545, 550, 566, 1776, 1763, 1680, 1767, 1770, 1770, 1766, 5394, 5399, 5378, 4982, 4980,
            4964, 774, 835, 835, 835, 835, 835, 835, 402, 414, 398};

    /**
     * Set in init from the binding; resetChart and buildChartData dereference it, so both need
     * init to have run.
     */
    public LineChart chart;
    /**
     * Holds the creation time until resetChart replaces it with today's midnight; buildChartData
     * places every point relative to it.
     */
    public long baseTimeMillis = System.currentTimeMillis();
    public List<MultiDayDateBean> dateBeans = new ArrayList<>();

    // Decodes an XOR-obfuscated string from a slice of the key table.
    private static String decodeString(int start, int end, int key) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (keysTable[start + i] ^ key);
        }
        return new String(buffer);
    }

    @Override
    public void observeLiveData() {
        viewModel.refreshSignal.observe(this, new Observer3<Void>() {
            @Override
            public void onChanged(Void unused) {
                buildChartData();
            }
        });

        viewModel.descriptionText.observe(this, hintSpan -> {
            updateHintVisibility(hintSpan);
        });
    }

    private void updateHintVisibility(SpannableString hint) {
        // A null or zero-length hint hides the text; anything else shows it.
        binding.chartContainer.hintText.setVisibility(hint == null || hint.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailytrendchart_fragment_agp_atlas;
    }

    @Override
    public int getVariableId() {
        return BR3.viewModel;
    }

    @Override
    public void init() {
        super.init();
        chart = binding.chartContainer.lineChart;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public final void buildChartData() {
        ArrayList<Entry> p5TimeEntryList = new ArrayList<>();
        ArrayList<Entry> p50TimeEntryList = new ArrayList<>();
        ArrayList<Entry> p95TimeEntryList = new ArrayList<>();
        ArrayList<Entry> p25TimeEntryList = new ArrayList<>();
        ArrayList<Entry> p75TimeEntryList = new ArrayList<>();

        // The loop length comes from p5Curve alone, so the other four curves must be at least as
        // long or indexing throws.
        for (int i = 0; i < viewModel.p5Curve.length; i++) {
            // remainder is multiplied by 1000, so it acts as a seconds offset added to every
            // point.
            int remainder = viewModel.remainder * 1000;
            long millis;
            // The i == 0 branch gives the same value as the general formula with i = 0. Example: i
            // = 3 gives baseTimeMillis + remainder * 1000 + 900000 ms, 15 minutes after the first
            // point, before toMinutes converts it.
            if (i == 0) {
                millis = baseTimeMillis + remainder;
                millis = BloodGlucoseChartUtil.toMinutes(millis);
            } else {
                millis = baseTimeMillis + remainder + (5 * 60 * 1000) * i;
                millis = BloodGlucoseChartUtil.toMinutes(millis);
            }
            // One fresh, empty entity is attached as data to all five entries of this step.
            BloodGlucoseEntity entity = new BloodGlucoseEntity();
            p5TimeEntryList.add(new Entry((float) millis, GlucoseStats2.toDisplayUnit(viewModel.p5Curve[i]), entity));
            p50TimeEntryList.add(new Entry((float) millis, GlucoseStats2.toDisplayUnit(viewModel.p50Curve[i]), entity));
            p95TimeEntryList.add(new Entry((float) millis, GlucoseStats2.toDisplayUnit(viewModel.p95Curve[i]), entity));
            p25TimeEntryList.add(new Entry((float) millis, GlucoseStats2.toDisplayUnit(viewModel.p25Curve[i]), entity));
            p75TimeEntryList.add(new Entry((float) millis, GlucoseStats2.toDisplayUnit(viewModel.p75Curve[i]), entity));
        }

        List dataSets = new ArrayList<>();

        // Label and colour come from decoded table slices, and the final argument numbers the sets
        // 1 to 5 in creation order. The p5 and p25 sets decode the same colour slice, so they
        // share a colour.
        LineDataSet dataSets5 =
                BloodGlucoseChartUtil.createLabeledDataSet(getContext(),
                        chart, p5TimeEntryList,
                        decodeString(7, 9, 9833), Color.parseColor(decodeString(0, 7, 4442)),
                        false, 1);

        dataSets5.setDrawValues(false);
        dataSets.add(dataSets5);
        LineDataSet dataSets50 =
                BloodGlucoseChartUtil.createLabeledDataSet(getContext(),
                        chart, p50TimeEntryList,
                        decodeString(16, 19, 531), Color.parseColor(decodeString(9, 16, 9719)),
                        false, 2);

        dataSets50.setDrawValues(false);
        dataSets.add(dataSets50);

        LineDataSet dataSets95 =
                BloodGlucoseChartUtil.createLabeledDataSet(getContext(),
                        chart, p95TimeEntryList,
                        decodeString(26, 29, 5415), Color.parseColor(decodeString(19, 26, 1747)),
                        false, 3);

        dataSets95.setDrawValues(false);
        dataSets.add(dataSets95);


        LineDataSet dataSets25 =
                BloodGlucoseChartUtil.createLabeledDataSet(getContext(),
                        chart, p25TimeEntryList,
                        decodeString(29, 32, 4929), Color.parseColor(decodeString(0, 7, 4442)),
                        false, 4);

        dataSets25.setDrawValues(false);
        dataSets.add(dataSets25);

        LineDataSet dataSets75 =
                BloodGlucoseChartUtil.createLabeledDataSet(getContext(),
                        chart, p75TimeEntryList,
                        decodeString(39, 42, 427), Color.parseColor(decodeString(32, 39, 805)),
                        false, 5);

        dataSets75.setDrawValues(false);
        dataSets.add(dataSets75);


        // adjustYAxisRange runs after the data is set and the chart invalidated, so it works on
        // the new data sets.
        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();
        BloodGlucoseChartUtil.adjustYAxisRange(chart, true);
    }

    public final void resetChart() {
        chart.q();
        BloodGlucoseChartUtil.setupAgpChart(getActivity(),
                chart, true, 25f, 0f);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour, minute and second are reset, so the current millisecond value stays in
        // baseTimeMillis.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        baseTimeMillis = todayCalendar.getTimeInMillis();
        // The x range spans 24 hours from that base. Both ends go through toMinutes just as the
        // data points do, so they share a scale.
        long maxTime = BloodGlucoseChartUtil.toMinutes(baseTimeMillis + 24 * 60 * 60 * 1000L);
        long minTime = BloodGlucoseChartUtil.toMinutes(baseTimeMillis);
        chart.getXAxis().f0(maxTime);
        chart.getXAxis().i0(minTime);
    }

    public final void refreshData() {
        // resetChart runs before the request, so the axis range and baseTimeMillis are in place
        // before any data is asked for.
        viewModel.statusText.set(UserSettingsStore.getInstance().getUnit(AppState.getCurrentUserId()));
        resetChart();
        viewModel.requestGlucoseList();
        dateBeans.clear();
    }
}
