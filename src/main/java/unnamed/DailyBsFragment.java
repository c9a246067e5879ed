/*
 * Shows one day of blood glucose readings on a line chart, and lets the user step to the previous
 * or next day or pick a day from a calendar pop-up. The selected window lives in the view model's
 * dayStart, rangeStart (one day earlier) and dayEnd fields. Each navigation path recomputes all
 * three before asking the view model to load or regroup readings, and grouped readings arriving
 * through groupedEntitiesLiveData redraw the chart. A unit-change bus event only raises a flag,
 * which is acted on the next time the fragment becomes visible. Panel exposure, button taps and
 * each showing of the fragment are reported to analytics.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BgEvent;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusUnitChangeBean;
import ru.lanrivo.common.utils.ExposureTracker;
import ru.lanrivo.common.view.popup.BsCalendarPop;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

/**
 * Reachable through the router at this path; the same instance handles clicks on its own views and
 * date picks from the calendar pop-up it opens.
 */
@Route(path = "/elderly/dbs")
public class DailyBsFragment extends BaseMvvmFragment<ElderlyDailyBsBinding, ElderlyDailyBsViewModel>
        implements View.OnClickListener, BsCalendarPop.CalendarListener {

    /**
     * Shared character table that every $(start, end, key) call in this class slices from; the
     * anonymous classes below carry their own tables, which hide this one inside them.
     */
    private static short[] $ = {4722, 4721, 4722, 608, 608, 610, 609, 546, 577, 3849, 3849, 3849, 3849, 3901, 3901,
            3860, 3860, 7184, 2239, 33, -1850, -12575, -11604, -14971, -10653, -13203, -9404, -31345, -31291, -31284,
            -31292, -31291, -31278, -31284, -31271, -31345, -31293, -31288, -31295, -31278, -31276, -31345, -31291,
            -31272, -31276, -31291, -31282, -31292, -17964, -17965, -17975, -17970, -31510, -31507, -31496, -31509,
            -31507, -31532, -31504, -31499, -31499, -31604, -31609, -31603, -31580, -31616, -31611, -31611, -29724,
            -29707, -29758, -29721, -29710, -29721, -29750, -29713, -29707, -29710, 2586, -372, -7000, -795, -6021,
            -10995, -4915, -12076, -4351, -2228, 32078, 32095, 32095, 32098, 32064, 32075, 32074, 32067, 32112, 32089,
            32078, 32093, 29382, 29399, 29393, 29395, 29432, 29399, 29403, 29395, 29417, 29376, 29399, 29380, 25562,
            25547, 25549, 25551, 25577, 25538, 25547, 25540, 25540, 25551, 25542, 25589, 25564, 25547, 25560, 9922,
            10472, -15027, 12763, -10888, 25875};

    /**
     * Created in setupExposureTracking, bound to the fragment lifecycle and the nested scroll
     * view.
     */
    public ExposureTracker exposureTracker;
    public List<BgEvent> bgEvents = new ArrayList<>();
    /**
     * Raised by a unit-change event and cleared in onHiddenChanged once the chart and header are
     * rebuilt, so the rebuild happens once per change, when the fragment is next shown.
     */
    public boolean needsRefresh = false;

    // Decodes an XOR-encoded slice of the table above.
    private static String $(int start, int end, int key) {
        // The result has end - start characters, each the table entry at start + index XORed with
        // key; start must not exceed end and end must not pass the table length, or the array
        // access throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Only the flag is set here; the redraw is deferred to onHiddenChanged.
     */
    private void onUnitChanged(RxBusUnitChangeBean bean) throws Exception {
        needsRefresh = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (needsRefresh) {
                setupChart();
                // The header shows the unit stored under the current glucose unit key, so it
                // follows the unit that triggered the refresh.
                viewModel.headerText.set(UserSettingsStore.getInstance().getUnit(AppState.getGlucoseUnitKey()));
                needsRefresh = false;
            }
            // On every showing, readings are requested from 90 days (7776000000 ms) before the
            // start of today up to the end of today, whether or not a refresh was pending.
            long s = DateUtils2.startOfDay(new Date()).getTime();
            long e = DateUtils2.endOfDay(new Date()).getTime();
            viewModel.loadEntitiesByRange(s - 7776000000L, e);
            // Event 32 pairs three decoded keys with the current user id and two decoded constant
            // values, in the same order.
            Analytics.INSTANCE.logEvent(32, new String[]{$(88, 100, 32047), $(100, 112, 29366), $(112, 127, 25514)},
                    new String[]{AppState.getUserId(), $(127, 132, 19725), $(132, 133, 25918)});
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_fragment_dailybs;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        ViewStyleHelper.applyStyle(binding.viewTop);
        binding.llDate.setOnClickListener(this);
        binding.tvNotToday.setOnClickListener(this);
        binding.tvDayBefore.setOnClickListener(this);
        binding.includeChild2.ivExtend.setOnClickListener(this);
        // This subscription stays live until onDestroy disposes it.
        RxBusManager.getInstance().subscribeUnitChange(this::onUnitChanged);
        // initDateRange fills dayStart, rangeStart and dayEnd, which the click handlers and the
        // chart observer read later.
        initDateRange();
        setupChart();
        setupExposureTracking();
    }

    @Override
    public void observeLiveData() {
        viewModel.entitiesLiveData.observe(this, new Observer3<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> samples) {
            }
        });
        viewModel.groupedEntitiesLiveData.observe(this, new Observer3<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> samples) {
                // New grouped data resets the value, level and time labels to the swipe prompt, so
                // no reading from an earlier selection stays shown over the redrawn curve.
                binding.includeChild2.tvValue.setTextColor(getResources().getColor(R.color.color_666));
                binding.includeChild2.tvValue.setText(getString(R.string.elderly_swipe_curve_view_data));
                binding.includeChild2.tvLevel.setText("");
                binding.includeChild2.tvTime.setText("");
                LineChart chartView = binding.includeChild2.lineChart;
                // x values are in minutes
                chartView.getXAxis().f0(viewModel.dayEnd / 60000);
                // Both axis bounds are the day limits in milliseconds divided by 60000; for a
                // 24-hour day they lie about 1440 apart, matching x values measured in minutes.
                chartView.getXAxis().i0(viewModel.dayStart / 60000);
                // The axis bounds are set before the data set is applied, and the y axis is
                // rescaled to the new data afterwards.
                BloodGlucoseChartUtil.applyLineDataSet(chartView, BloodGlucoseChartUtil.buildEntries(0, samples), false);
                BloodGlucoseChartUtil.adjustYAxisRange(chartView, false);
            }
        });
        viewModel.refreshEvent.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                clearData();
            }
        });
    }

    public void clearData() {
        viewModel.clearLists();
        // Every statistic text gets the same three-character placeholder slice from the table.
        viewModel.averageText.set($(0, 3, 4703));
        viewModel.highestText.set($(0, 3, 4703));
        viewModel.lowestText.set($(0, 3, 4703));
        binding.includeChild2.lineChart.q();
        viewModel.inRangeText.set($(0, 3, 4703));
        viewModel.aboveRangeText.set($(0, 3, 4703));
        viewModel.belowRangeText.set($(0, 3, 4703));
        // Called when refreshEvent fires, before new data for the day arrives.
        bgEvents.clear();
    }

    public void setupChart() {
        LineChart chartView = binding.includeChild2.lineChart;
        BloodGlucoseChartUtil.setupEmptyChart(getActivity(), chartView, $(3, 9, 525));
        BloodGlucoseChartUtil.setupAxes(chartView, false);
        // The y-axis renderer receives the glucose lower and upper limits from AppState, read each
        // time the chart is set up.
        BloodGlucoseChartUtil.setCustomYAxisRenderer(chartView, AppState.getGlucoseLowerLimit(), AppState.getGlucoseUpperLimit());
        BloodGlucoseChartUtil.setValueSelectedListener(chartView, new OnChartValueSelectedListener() {
            private static short[] $ = {5765, 5765, 5879, 5792, 5792};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onValueSelected(Entry e, ChartHighlight h) {
                // Returns early when the entry, or the reading cast from it, is empty, so the
                // labels keep their previous content.
                if (NullEmptyUtils.isEmpty(e))
                    return;
                BloodGlucoseEntity ibgc = (BloodGlucoseEntity) e.b();
                if (NullEmptyUtils.isEmpty(ibgc))
                    return;
                String str = GlucoseStats.getGlucoseLevelText(getActivity(), ibgc.getGlucoseValue());
                int textColor;
                // The level text picks the colour: both low levels use color_CB0B16, both high
                // levels color_F36D00, and any other text color_19A1A0.
                if (getString(R.string.bsmonitoring_Extremely_low).equals(str) || getString(R.string.bsmonitoring_low).equals(str)) {
                    textColor = getResources().getColor(R.color.color_CB0B16);
                } else if (getString(R.string.bsmonitoring_Extremely_high).equals(str) || getString(R.string.bsmonitoring_high).equals(str)) {
                    textColor = getResources().getColor(R.color.color_F36D00);
                } else {
                    textColor = getResources().getColor(R.color.color_19A1A0);
                    // For an in-range reading no level word is shown, only the coloured value.
                    str = "";
                }
                binding.includeChild2.tvValue.setTextColor(textColor);
                binding.includeChild2.tvValue.setText("" + e.d());
                binding.includeChild2.tvLevel.setText(str);
                // The reading's processed time is formatted with a five-character pattern taken
                // from this inner table.
                binding.includeChild2.tvTime.setText(TimeFormatter.formatTime(ibgc.getProcessedTimeMill(), $(0, 5, 5837)));
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    public final void setupExposureTracking() {
        this.exposureTracker = new ExposureTracker(requireContext(), getLifecycle(), this.binding.nested);
        this.exposureTracker.setOnExposed(new Function1<View, kotlin.Unit>() {
            private static short[] $ = {29819, 27282, -32362, 21601, 26467, -26783, 26804, 21954, 31193, 30707, -26026,
                    28352, 29924, 27817, 30775, 17729, 29073, 17925, 22983, 22970, 6815, 6798, 6798, 6835, 6801, 6810,
                    6811, 6802, 6817, 6792, 6815, 6796, 7466, 7483, 7485, 7487, 7444, 7483, 7479, 7487, 7429, 7468,
                    7483, 7464, 2105, 2088, 2094, 2092, 2058, 2081, 2088, 2087, 2087, 2092, 2085, 2070, 2111, 2088,
                    2107, 2531, 2544, 2539, 2534, 2545, 2540, 2538, 2539, 2504, 2538, 2529, 2544, 2537, 2528, 2507,
                    2532, 2536, 2528, 2522, 2547, 2532, 2551, 9598, 9581, 9590, 9595, 9580, 9585, 9591, 9590, 9557,
                    9591, 9596, 9581, 9588, 9597, 9547, 9580, 9593, 9580, 9581, 9579, 9543, 9582, 9593, 9578, 30144,
                    17587, 20114, 31676, 27157, 25663, -30310, 32012, -26193, 7727};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public kotlin.Unit invoke(View view) {
                // The reported value depends on which tracked panel was exposed: the first child
                // root gets one decoded string, any other view the second.
                String value = view == binding.includeChild1.getRoot() ? $(0, 8, 661) : $(8, 16, 4630);
                com.blankj.utilcode.util.LogUtils.d($(16, 20, 5964), value);
                // Event 34 sends five keys; the panel-specific value fills the fourth slot, and
                // the same one-character constant fills the third and fifth.
                Analytics.INSTANCE.logViewEvent(view, 34,
                        new String[]{$(20, 32, 6910), $(32, 44, 7514), $(44, 59, 2121), $(59, 81, 2437), $(81, 105, 9496)},
                        new String[]{$(105, 109, 9395), $(109, 114, 474), $(114, 115, 7682), value, $(114, 115, 7682)});
                return null;
            }
        });
        this.exposureTracker.setOnHidden(new Function1<View, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(View view) {
                return null;
            }
        });
        // Exactly these two panel roots are watched for exposure inside the nested scroll view.
        this.exposureTracker.track(new View[]{binding.includeChild1.getRoot(), binding.includeChild2.getRoot()});
    }

    public void initDateRange() {
        viewModel.dayStart = DateUtils2.startOfDay(new Date()).getTime();
        // If today starts at 00:00 on the 10th, rangeStart is 00:00 on the 9th and dayEnd is the
        // end of the 10th.
        viewModel.rangeStart = viewModel.dayStart - 86400000L;
        viewModel.dayEnd = DateUtils2.endOfDay(new Date()).getTime();
        // load the last 90 days
        viewModel.loadEntitiesByRange(viewModel.dayStart - 7776000000L, viewModel.dayEnd);
    }

    public final void shiftDay(boolean isBack) {
        // The target day is formatted with this pattern before lookup, so dateKeyMap keys must use
        // the same format or every lookup misses and the toast shows.
        String format = $(9, 17, 3952);
        CalendarDate calendarDate;
        if (isBack) {
            calendarDate = viewModel.dateKeyMap.get(TimeFormatter.formatTime(viewModel.dayStart - 86400000L, format));
        } else {
            calendarDate = viewModel.dateKeyMap.get(TimeFormatter.formatTime(viewModel.dayStart + 86400000L, format));
        }
        // A day absent from dateKeyMap leaves dayStart, rangeStart, dayEnd and the date texts
        // unchanged.
        if (calendarDate == null) {
            ToastUtils.showShort(getActivity().getString(R.string.common_current_day_not_data));
            return;
        }
        if (isBack) {
            // dayStart moves by a fixed 86400000 ms; from 00:00 on the 10th, going back gives
            // 00:00 on the 9th.
            viewModel.dayStart = viewModel.dayStart - 86400000L;
        } else {
            viewModel.dayStart = viewModel.dayStart + 86400000L;
        }
        // rangeStart stays one day before the new dayStart, and dayEnd is recomputed from the new
        // day rather than shifted.
        viewModel.rangeStart = viewModel.dayStart - 86400000L;
        viewModel.dayEnd = DateUtils2.endOfDay(new Date(viewModel.dayStart)).getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(viewModel.dayStart);
        // Date texts are refreshed from a Calendar built on the new dayStart, before the lists are
        // rebuilt for rangeStart to dayEnd.
        viewModel.updateDateTexts(cal);
        viewModel.updateDayAndRangeLists(viewModel.rangeStart, viewModel.dayEnd);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One decoded category is shared by the previous-day and next-day events; only the action
        // string differs.
        String eventCategory = $(18, 21, -28471);
        if (id == R.id.tv_day_before) {
            shiftDay(true);
            viewModel.reportEvent(eventCategory, $(21, 24, -25428));
        } else if (id == R.id.tv_day_next) {
            shiftDay(false);
            viewModel.reportEvent(eventCategory, $(24, 27, -32147));
        } else if (id == R.id.iv_extend) {
            // Opens the route with an int of 0, the current day limits and the view model's
            // dayEntities, then logs a separate event.
            Router.getInstance()
                    .build($(27, 48, -31328))
                    .withInt($(48, 52, -17988), 0)
                    .withLong($(52, 61, -31591), viewModel.dayStart)
                    .withLong($(61, 68, -31511), viewModel.dayEnd)
                    .withSerializable($(68, 78, -29818), viewModel.dayEntities)
                    .navigation();
            viewModel.reportEvent($(78, 84, -32166), $(84, 88, -30221));
        } else if (id == R.id.ll_date) {
            // The calendar opens on the shown day, lists the days of dateKeyMap and answers
            // through onDateSelected.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(viewModel.dayStart);
            BsCalendarPop calendarPop = new BsCalendarPop(requireActivity());
            calendarPop.setData(viewModel.dateKeyMap);
            // Calendar.MONTH is zero-based, so adding 1 passes a month from 1 to 12.
            calendarPop.setCalendar(calendarPop.createCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
            calendarPop.setCalendarListener(this);
            new PopupBuilder.Builder(requireActivity()).asCustom(calendarPop).show();
        }
    }

    @Override
    public void onDateSelected(int count, int month, int dayOfMonth, long time) {
        // The first parameter is written as the year text.
        viewModel.yearText.set("" + count);
        String str;
        // Months and days below 10 get the one-character prefix from the table; 10 and above are
        // used as they are.
        if (month < 10)
            str = $(17, 18, 7200) + month;
        else
            str = "" + month;
        String str2;
        if (dayOfMonth < 10)
            str2 = $(17, 18, 7200) + dayOfMonth;
        else
            str2 = "" + dayOfMonth;
        viewModel.monthText.set(str);
        viewModel.dayText.set(str2);
        // The window is rebuilt from the picked time, with rangeStart one day before the start of
        // that day, and only the lists are refreshed; the date texts were set just above.
        viewModel.dayStart = DateUtils2.startOfDay(new Date(time)).getTime();
        viewModel.rangeStart = viewModel.dayStart - 86400000L;
        viewModel.dayEnd = DateUtils2.endOfDay(new Date(time)).getTime();
        viewModel.updateDayAndRangeLists(viewModel.rangeStart, viewModel.dayEnd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the unit-change subscription made in init, so no later event reaches a destroyed
        // fragment.
        RxBusManager.getInstance().disposeUnitChange();
    }

}
