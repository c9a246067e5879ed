/*
 * Draws several days of glucose curves on one LineChart above a four-column grid of date items,
 * along with a text summary. Each onResume clears the list, resets the chart, ticks select-all and
 * asks the view model for data. The view model then publishes dateBeans, which set the x-axis
 * range and fill the list; chartData, which draws every day; and interpretationText. A tap on a
 * date adds or removes that day's line and changes viewModel.dayCount, and select-all redraws or
 * clears every line. The fragment and the adapter share the same dates list, and each change is
 * followed by recomputed stats.
 */
package ru.lanrivo.dailytrendchart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.dailytrendchart.viewmodel.MultiDayStackViewModel;

import unnamed.AppState;
import unnamed.BR3;
import unnamed.BaseMvvmFragment;
import unnamed.BaseQuickAdapter;
import unnamed.BloodGlucoseChartUtil;
import unnamed.MultiDayDateAdapter;
import unnamed.MultiDayStackPageBinding;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnAdapterItemClickListener;
import unnamed.mu;

/**
 * 多日血糖曲线叠加显示及日期选择。
 */
public class MultiDayStackFragment extends BaseMvvmFragment<MultiDayStackPageBinding, MultiDayStackViewModel> {
    /**
     * The adapter holds this exact list, so it must be changed in place (see updateDates) and
     * never reassigned.
     */
    public List<MultiDayDateBean> dates = new ArrayList<>();
    public MultiDayDateAdapter adapter;
    /**
     * Holds the line index removed by the last deselect tap.
     */
    public int selectedIndex;

    public long startTime;
    public long endTime;

    @Override
    public int getLayoutId() {
        return R.layout.dailytrendchart_fragment_multi_day_stack;
    }

    @Override
    public int getVariableId() {
        return BR3.multiDayStackViewModel;
    }

    @Override
    public void init() {
        setupRecycler();

        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelectAll = binding.checkBox.isChecked();
                selectAll(isSelectAll);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        resetSelection();
    }

    public final void setupChart() {
        LineChart chart = binding.chart;
        // 基础样式设置
        BloodGlucoseChartUtil.setupBasicChart(getActivity(), chart, false);

        // 轴配置
        BloodGlucoseChartUtil.setupAxes(chart, false);
        // The Y renderer takes the target upper and lower limits from AppState each time, so
        // resetSelection picks up any change to them.
        BloodGlucoseChartUtil.setCustomYAxisRenderer(chart, AppState.getTargetUpper(), AppState.getTargetLower());
    }

    public final void setupRecycler() {
        //设置一行条目个数
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        binding.recyclerView.setLayoutManager(layoutManager);

        //设置Adapter
        adapter = new MultiDayDateAdapter(R.layout.dailytrendchart_item_date, dates);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> quickAdapter, @NonNull View view, int position) {
                // Ignores taps on positions the list no longer has, such as taps made while it is
                // being cleared and refilled.
                if (dates.size() <= position) {
                    return;
                }
                MultiDayDateBean dateBean = dates.get(position);

                boolean isSelect = dateBean.isSelect();
                String date = dateBean.getDate();

                isSelect = !isSelect;
                dateBean.setSelect(isSelect);
                if (dateBean.isSelect()) {
                    viewModel.dayCount = viewModel.dayCount + 1;
                    // re-render only the selected day
                    BloodGlucoseChartUtil.addDayLineForPosition(
                            getActivity(), binding.chart, AppState.getGlucoseUnit(), dates, position, viewModel.chartData.getValue().get(position)
                    );
                    adapter.notifyItemChanged(position);
                } else {
                    // With no line data or no colours there is nothing to remove, so the method
                    // returns before stats and the checkbox are updated, but the bean has already
                    // been flipped to unselected.
                    if (binding.chart.getLineData() == null) {
                        return;
                    }
                    int[] lineColors = binding.chart.getLineData().getColors();
                    if (lineColors == null) {
                        return;
                    }

                    // Finds the line by comparing the bean's bgColor with each data set colour;
                    // each match lowers dayCount and removes the line at that index.
                    for (int i = 0; i < lineColors.length; i++) {
                        if (dateBean.getBgColor() == lineColors[i]) {
                            viewModel.dayCount = viewModel.dayCount - 1;
                            selectedIndex = i;
                            BloodGlucoseChartUtil.removeLineDataAt(binding.chart, selectedIndex);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }

                viewModel.computeDayStats(dates);

                // The select-all box is ticked only when every date is selected, e.g. 4 of 4 ticks
                // it and 3 of 4 clears it.
                binding.checkBox.setChecked(viewModel.dayCount != dates.size() ? false : true);

            }
        });
    }

    public final void selectAll(boolean isSelect) {
        // An empty list returns early, so the checkbox can change state without the chart or
        // dayCount changing.
        if (NullEmptyUtils.isEmpty5(dates)) {
            return;
        }

        if (isSelect) {
            // Redraws every day from the full chartData rather than adding lines one by one.
            BloodGlucoseChartUtil.setupMultiDayChart(
                    getActivity(),
                    binding.chart,
                    AppState.getGlucoseUnit(),
                    dates,
                    viewModel.chartData.getValue()
            );
            viewModel.dayCount = dates.size();
        }
        else {
            // reset chart display
            BloodGlucoseChartUtil.clearLineData(binding.chart);
            viewModel.dayCount = 0;
        }

        for (int i = 0; i < dates.size(); ++i) {
            dates.get(i).setSelect(isSelect);
        }

        viewModel.computeDayStats(dates);
        adapter.notifyDataSetChanged();
    }

    public final void updateDates(List<MultiDayDateBean> dates) {
        // Clears and refills in place, so the list instance given to the adapter stays the same.
        this.dates.clear();
        this.dates.addAll(dates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void observeLiveData() {

        viewModel.chartData.observe(this, new Observer3<List<List<BloodGlucoseEntity>>>() {
            @Override
            public void onChanged(List<List<BloodGlucoseEntity>> lists) {
                // A null or empty result leaves the current chart alone.
                if (NullEmptyUtils.isNotEmpty(lists)) {
                    BloodGlucoseChartUtil.setupMultiDayChart(
                            getActivity(),
                            binding.chart,
                            AppState.getGlucoseUnit(),
                            dates,
                            lists
                    );

                }
            }
        });

                viewModel.dateBeans.observe(this, new Observer3<List<MultiDayDateBean>>() {
                    @Override
                    public void onChanged(List<MultiDayDateBean> dateBeans) {
                        if (NullEmptyUtils.isNotEmpty(dateBeans)) {
                            // Setting HOUR_OF_DAY to 24 rolls the lenient Calendar to midnight at
                            // the start of the next day; a first bean starting at 15:30 gives
                            // 00:00 of the following day. Milliseconds are kept.
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(dateBeans.get(0).getStartMills());
                            cal.set(Calendar.HOUR_OF_DAY, 24);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                            // startTime is that midnight in minutes and endTime is 24 hours
                            // earlier, so startTime is the later of the two values passed to the x
                            // axis.
                            startTime = BloodGlucoseChartUtil.toMinutes(cal.getTimeInMillis());
                            endTime = BloodGlucoseChartUtil.subtractHourMinutes(startTime, 24);
                            binding.chart.getXAxis().f0(startTime);
                            binding.chart.getXAxis().i0(endTime);
                            updateDates(dateBeans);
                        }
                    }
                });

        // Runs after dateBeans and chartData are registered, but each observer handles its own
        // data whenever it arrives.
        viewModel.interpretationText.observe(this, s -> showSummaryText(s));

    }

    private void showSummaryText(String s) {
        if (NullEmptyUtils.isNotEmpty(s)) {
            // The text needs at least four characters, because setSpan throws when the span ends
            // past the text length.
            SpannableString spannableString = new SpannableString(s);

            // Shows the first four characters as a black, bold lead-in.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            binding.summaryText.setText(spannableString);
        } else {
            // Empty or null text shows the no-data message instead.
            binding.summaryText.setText(getActivity().getString(R.string.dailytrendchart_multiple_days_no_data));
        }
    }

    public void resetSelection() {
        // clear previous date beans
        this.dates.clear();
        adapter.notifyDataSetChanged();
        // Reapplies chart styling and target limits before new data is requested.
        setupChart();
        // Ticked before the request so that the full redraw from chartData matches a select-all
        // state.
        binding.checkBox.setChecked(true);
        // trigger data pipeline
        viewModel.requestData();
    }
}
