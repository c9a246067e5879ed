/*
 * Builds and styles MPAndroidChart line charts of blood glucose readings. Most drawing methods
 * turn BloodGlucoseEntity lists into Entry points through one of three builders.
 * buildScaledEntries maps a time window onto 0..scale. buildEntries and buildEntriesWithUser give
 * whole minutes after subtracting an offset. All three convert values with
 * GlucoseStats2.toDisplayUnit and clamp them. The points are wrapped by createLineDataSet or
 * createPointDataSet and either replace the chart's data or are appended to the LineData it
 * already holds. The setup methods style the chart, axes and legend, and colour strings and labels
 * come from decode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.common.view.CustomChartMarkView;

/**
 * 图表样式配置工具类
 * 封装了图表的样式配置，数据填充，标记显示等功能
 */
public class BloodGlucoseChartUtil {
    //填充样式模式
    public interface ChartMode {
        /**
         * Fill modes matched by createStyledDataSet and createLabeledDataSet. MODE_NONE leaves the
         * decision to the caller's isShowFill, while each numbered mode picks its own fill alpha
         * and fill flag, and the two methods treat the modes differently.
         */
        int MODE_NONE = -1;

        int MODE_SINGLE = 1;

        int MODE_DOUBLE = 2;

        int MODE_TRIPLE = 3;

        int MODE_QUADRUPLE = 4;

        int MODE_QUINTUPLE = 5;
    }

    /**
     * Every string used here is stored as a slice of this array plus one key. decode XORs each
     * element of the slice with that key, so a string is identified only by its start, end and
     * key, as in the labels and colour calls below.
     */
    private static short[] encodedChars = { 3016, 3016, 3010, 3016, 3016, 4713, 4717, 4707, 4713, 4713, 4308, 4316, 4318, 4308, 4308, 7609, 7610, 7602, 7608, 7608, 6152, 6159, 6147, 6153, 6153, 11242, 11240, 11234, 11240, 11240, 7577, 7583, 7569, 7579, 7579, 12075, 12088, 12088, 12108, 12093, 12106, 12080, 3085, 3101, 3096, 3094, 3183, 3176, 3100, 11185, 11220, 11220, 11174, 11178, 11174, 11178, 721, 692, 692, 694, 707, 711, 705, 11693, 11720, 11720, 11705, 11705, 11710, 11710, 1639, 1650, 1660, 1536, 1655, 1661, 1653, 2117, 2080, 2128, 2143, 2084, 2131, 2131, 12227, 12198, 12195, 12248, 12241, 12248, 12241, 1868, 1887, 1882, 1837, 1883, 1838, 1883, 7025, 7012, 7009, 6928, 7009, 6935, 6934, 6195, 6183, 6230, 6185, 6227, 6230, 6181, 1317, 1348, 1329, 1343, 1330, 1344, 1330, 6313, 6348, 6332, 6322, 6333, 6344, 6329, 4580, 4596, 4606, 4485, 4482, 4481, 4481, 7989, 8020, 8023, 7974, 7970, 8016, 8023, 1786, 1690, 1761, 1772, 1768, 1691, 1768, 8149, 8134, 8130, 8128, 8129, 8116, 8143, 6877, 6857, 6861, 6862, 6862, 6856, 6856, 12270, 12168, 12284, 12285, 12287, 12285, 12281, 10405, 10430, 10432, 10437, 10423, 10420, 10419, 11689, 11706, 11704, 11699, 11727, 11699, 11723, 4754, 4855, 4850, 4743, 4740, 4850, 4853, 426, 460, 432, 447, 442, 441, 445, 3774, 3759, 3755, 3804, 3804, 3758, 3807, 3294, 3279, 3260, 3263, 3257, 3257, 3263, 3993, 3980, 3982, 3979, 3980, 3970, 3977, 8138, 8108, 8155, 8153, 8152, 8159, 8159, 3259, 3294, 3294, 3291, 3294, 3240, 3244, 2066, 2053, 2057, 2055, 2162, 2160, 2053, 1536, 1559, 1563, 1557, 1632, 1634, 1559, 2646, 2608, 2628, 2608, 2637, 2608, 2609, 9213, 9194, 9190, 9192, 9117, 9119, 9194, 2684, 2667, 2663, 2665, 2588, 2590, 2667, 603, 588, 576, 590, 571, 569, 588, 430, 441, 437, 443, 462, 460, 441, 9944, 9918, 9930, 9918, 9923, 9918, 9919, 685, 715, 694, 712, 699, 712, 699, 9833, 9772, 9853, 9772, 9853, 9772, 9853, 9143, 9170, 9170, 9132, 9132, 9124, 9124, 4792, 4831, 4781, 4779, 4779, 4779, 4830, 4187, 4124, 4124, 4124, 4124, 4124, 4124, 1386, 1404, 1392, 1404, 1392, 1404, 1392, 1789, 1774, 1693, 1770, 1767, 1767, 1771, 1108, 1090, 1102, 1090, 1102, 1090, 1102, 2326, 2317, 2423, 2316, 2309, 2316, 2305, 4220, 4202, 4198, 4202, 4198, 4202, 4198, 2151, 2173, 2173, 2173, 2173, 2173, 2173, 9115, 9088, 9210, 9089, 9096, 9089, 9100, 2283, 2220, 2220, 2220, 2220, 2220, 2220 };

    /**
     * Produces end - start characters, where character i is element start + i XORed with start2
     * and cast to char. If end is less than start, the allocation throws. If end exceeds the array
     * length, indexing throws.
     */
    private static String decode(int start, int end, int start2) {
        char[] dest = new char[end - start];
        for (int i = 0 ; i < end - start ; i ++) {
            dest[i] = (char) (encodedChars[start + i] ^ start2);
        }
        return new String(dest);
    }

    /**
     * Seven five-character strings, decoded once while the class initialises from the consecutive
     * slices between 0 and 35.
     */
    public final static String[] labels = new String[]{decode(0, 5, 3064), decode(5, 10, 4697), decode(10, 15, 4324), decode(15, 20, 7560), decode(20, 25, 6201), decode(25, 30, 11224), decode(30, 35, 7595)};
    /**
     * Twenty-eight colours, decoded from consecutive seven-element slices between 35 and 231 and
     * parsed by Color.parseColor during class initialisation. A slice that Color.parseColor cannot
     * parse would throw there, and the class would fail to initialise before any method could run.
     */
    public final static int[] chartColors = new int[]{Color.parseColor(decode(35, 42, 12040)), Color.parseColor(decode(42, 49, 3118)), Color.parseColor(decode(49, 56, 11154)), Color.parseColor(decode(56, 63, 754)), Color.parseColor(decode(63, 70, 11662)), Color.parseColor(decode(70, 77, 1604)), Color.parseColor(decode(77, 84, 2150)), Color.parseColor(decode(84, 91, 12256)), Color.parseColor(decode(91, 98, 1903)), Color.parseColor(decode(98, 105, 6994)), Color.parseColor(decode(105, 112, 6160)), Color.parseColor(decode(112, 119, 1286)), Color.parseColor(decode(119, 126, 6282)), Color.parseColor(decode(126, 133, 4551)), Color.parseColor(decode(133, 140, 7958)), Color.parseColor(decode(140, 147, 1753)), Color.parseColor(decode(147, 154, 8182)), Color.parseColor(decode(154, 161, 6910)), Color.parseColor(decode(161, 168, 12237)), Color.parseColor(decode(168, 175, 10374)), Color.parseColor(decode(175, 182, 11658)), Color.parseColor(decode(182, 189, 4785)), Color.parseColor(decode(189, 196, 393)), Color.parseColor(decode(196, 203, 3741)), Color.parseColor(decode(203, 210, 3325)), Color.parseColor(decode(210, 217, 4026)), Color.parseColor(decode(217, 224, 8169)), Color.parseColor(decode(224, 231, 3224))};

    /**************************************以下为大分类接口************************************/
    /**
     * 填充日图表或小时图表
     *
     * @param mChart            图表
     * @param showCurrReportFlg 是否显示最新报告
     */
    public static void fillDayOrHourChart(LineChart mChart, boolean showCurrReportFlg, boolean isCurrentHour, int hourOrDay, List<BloodGlucoseEntity> bloodGlucoseEntities) {
        //真实数据中x轴上的点
        ArrayList<Entry> values = new ArrayList<>();
        // One colour per point, filled in step with values from getTemperatureWarning.
        // createPointDataSet uses the list as the per-point line and circle colours, so the two
        // lists must stay the same length.
        List<Integer> colors = new ArrayList<>();

        long endDate;
        long startDate;
        long range;

        long offset;
        long mDay = 86400000L;
        int mHour = 3600000;

        // With showCurrReportFlg the window is counted in hours. It is either the hourOrDay hours
        // ending at the next whole hour, or the span between the two day boundaries from
        // DateUtils2.startOfDay. Both cases use 12 X units per hour of hourOrDay, whichever window
        // was chosen.
        if (showCurrReportFlg) {
            offset = 7;
            long currTime = System.currentTimeMillis();
            if(isCurrentHour) {
                // Rounds up to the next whole hour. With currTime 5,400,000 ms, currTime % mHour
                // is 1,800,000 and endDate becomes 7,200,000. A time already on the hour, such as
                // 3,600,000, still moves forward to 7,200,000. mHour is an int but is promoted to
                // long in the sum.
                endDate = mHour + currTime - currTime % mHour;
                startDate = endDate - hourOrDay * 60 * 60 * 1000L;
            } else {
                endDate = DateUtils2.startOfDay(new Date(currTime + mDay)).getTime();
                startDate = DateUtils2.startOfDay(new Date()).getTime();
            }
            // For hourOrDay 6 the range is 72, so each X unit covers five minutes of the six-hour
            // window.
            range = 12 * hourOrDay;
            mChart.getXAxis().v0((int) offset, true);
            mChart.getXAxis().y0(new HourAxisFormatter(hourOrDay, endDate));
        } else {
            // Without the flag, hourOrDay counts days. The window ends one day after now, and the
            // scale has 10 units per day, so 7 days gives range 70. The offset is 8 except for the
            // 30-day case.
            offset = 8;

            if (hourOrDay == 30) {
                offset = 7;
            }

            endDate = System.currentTimeMillis() + mDay;
            startDate = endDate - hourOrDay * 24 * 60 * 60 * 1000L;
            range = hourOrDay * 10;
            mChart.getXAxis().v0((int) offset, true);
            mChart.getXAxis().y0(new DayAxisFormatter(hourOrDay, endDate));
        }
        // range and 0 go to the X axis here. They are the same bounds that the keys below are
        // scaled into, so points and axis labels line up.
        mChart.getXAxis().f0(range);
        mChart.getXAxis().i0(0);

        if (CollectionUtils2.isNotEmpty(bloodGlucoseEntities)) {
            for (int index = 0; index < bloodGlucoseEntities.size(); index++) {
                BloodGlucoseEntity bloodGlucoseEntity = bloodGlucoseEntities.get(index);
                long longTime = bloodGlucoseEntity.getProcessedTimeMill();
                // Linear map from time to X. In a 6-hour window with range 72, a reading 90
                // minutes after startDate gets 90 / 360 * 72 = 18. The cast truncates toward zero,
                // and readings outside the window land below 0 or above range. Values here are
                // converted but neither clamped nor filtered by alarm status, unlike
                // buildScaledEntries.
                long key = (long) ((longTime - startDate) / (float) (endDate - startDate) * range);
                float glucoseValue = bloodGlucoseEntity.getGlucoseValue();
                values.add(new Entry(key, GlucoseStats2.toDisplayUnit(glucoseValue), bloodGlucoseEntity));
                colors.add(bloodGlucoseEntity.getTemperatureWarning());
            }
        }
        // A single point dataset replaces any data the chart held before. This happens even when
        // the entity list was null or empty, so the chart then gets a set with no entries.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet trendDataSet = createPointDataSet(values, colors);
        dataSets.add(trendDataSet);
        LineData dataWrapper = new LineData(dataSets);
        mChart.setData(dataWrapper);
        mChart.invalidate();
    }

    /**
     * 更新小时的最终展现效果
     *
     * @param mChart     目标图像
     * @param hour       时间的取值区间（小时）
     * @param central    血糖数据
     */
    public static void updateHourChart(LineChart mChart, int hour, List<BloodGlucoseEntity> central) {
        // Circles are drawn only for the 3- and 6-hour windows. The same flag makes
        // buildScaledEntries drop readings whose alarm status is not 1, 5 or 6.
        boolean isDrawCircles = hour == 3 || hour == 6;
        long currTime = System.currentTimeMillis();
        //时间向上取整到下一个整点
        long maxMills = currTime + 3600000L - currTime % 3600000L;
        // The window is hour hours ending at the next whole hour. This matches the
        // HourAxisFormatter anchor and the 12-per-hour scale passed on the next lines.
        long minMills = maxMills - hour * 60 * 60 * 1000L;
        mChart.getXAxis().y0(new HourAxisFormatter(hour, maxMills));
        mChart.getXAxis().f0(12L * hour);
        mChart.getXAxis().i0(0);
        ArrayList<Entry> values = buildScaledEntries(central, 12L * hour, maxMills, minMills, isDrawCircles);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        CollectionUtils2.isNotEmpty(values);
        int color = Color.parseColor(decode(231, 238, 2097));
        // When the chart already has data, only the entries of its first dataset are swapped. That
        // set keeps the colour, mode and circle settings it was created with. applyLineDataSet,
        // used by showHourChart, also resets the mode and circles on this path.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet trendDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            trendDataSet.setEntries(values);
            mChart.getData().notifyDataChanged();
            mChart.S();
        } else {
            // The dashed line is disabled only when the set is newly created here, not on the
            // reuse path above.
            LineDataSet trendDataSet = createLineDataSet(values, color, color, isDrawCircles);
            trendDataSet.disableDashedLine();
            dataSets.add(trendDataSet);
            LineData dataWrapper = new LineData(dataSets);
            mChart.setData(dataWrapper);
        }
        mChart.invalidate();
    }

    /**
     * 展现小时上的结果
     *
     * @param mChart     目标图像
     * @param hour       时间的取值区间（小时）
     * @param bloodGlucoseEntityList    血糖数据
     */
    public static void showHourChart(LineChart mChart, int hour, List<BloodGlucoseEntity> bloodGlucoseEntityList) {
        // Same window and scaling as updateHourChart. The difference is applyLineDataSet, which
        // restyles an existing first dataset from isDrawCircles rather than only swapping its
        // entries.
        boolean isDrawCircles = hour == 3 || hour == 6;
        long currTime = System.currentTimeMillis();
        //时间向上取整到下一个整点
        long maxMills = currTime + 3600000L - currTime % 3600000L;
        long minMills = maxMills - hour * 60 * 60 * 1000L;
        mChart.getXAxis().y0(new HourAxisFormatter(hour, maxMills));
        mChart.getXAxis().f0(12L * hour);
        mChart.getXAxis().i0(0);
        ArrayList<Entry> values = buildScaledEntries(bloodGlucoseEntityList, 12L * hour, maxMills, minMills, isDrawCircles);
        applyLineDataSet(mChart, values, isDrawCircles);
    }

    /**
     * 显示小时效果
     *
     * @param mChart     目标图像
     * @param hour       时间的取值区间（小时）
     * @param todays     今日数据
     * @param yesterdays 昨日数据
     */
    public static void showTwoDayChart(LineChart mChart, int hour, List<BloodGlucoseEntity> todays, List<BloodGlucoseEntity> yesterdays) {
        boolean isDrawCircles = hour == 3 || hour == 6;
        long currTime = System.currentTimeMillis();
        //时间向上取整到下一个整点
        long maxMills = currTime + 3600000L - currTime % 3600000L;
        long minMills = maxMills - hour * 60 * 60 * 1000L;
        long oneDayInMills = 86400000L;
        mChart.getXAxis().y0(new HourAxisFormatter(hour, maxMills));

        mChart.getXAxis().f0(12L * hour);
        mChart.getXAxis().i0(0);

        // Today's and yesterday's lines get separate decoded colours so the two overlaid days can
        // be told apart.
        int todayColor = Color.parseColor(decode(238, 245, 1571));
        int yesterdayColor = Color.parseColor(decode(245, 252, 2677));

        // A fresh LineData replaces whatever the chart held. An empty or null list adds no
        // dataset, so when both lists are empty the chart gets data with no sets.
        ChartData dataWrapper = new LineData();

        // Yesterday is added first, so when both lists have data it is dataset 0 and today is
        // dataset 1. With only today's data, today is dataset 0. Only yesterday's set has its
        // highlight indicators turned off.
        if (CollectionUtils2.isNotEmpty(yesterdays)) {
            // Yesterday uses the same window shifted back exactly one day. A reading taken at a
            // given clock time yesterday therefore gets the same X as one taken at that clock time
            // today, and the two lines overlay.
            ArrayList<Entry> values = buildScaledEntries(yesterdays, 12L * hour, maxMills - oneDayInMills, minMills - oneDayInMills, isDrawCircles);
            LineDataSet dataSet = createLineDataSet(values, yesterdayColor, yesterdayColor, isDrawCircles);
            dataSet.setDrawHighlightIndicators(false);
            dataWrapper.addDataSet(dataSet);
        }
        if (CollectionUtils2.isNotEmpty(todays)) {
            ArrayList<Entry> values = buildScaledEntries(todays, 12L * hour, maxMills, minMills, isDrawCircles);
            LineDataSet dataSet = createLineDataSet(values, todayColor, todayColor, isDrawCircles);
            dataWrapper.addDataSet(dataSet);
        }
        mChart.setData(dataWrapper);
        mChart.S();
        mChart.invalidate();
    }

    /**
     * Puts values on the chart's first dataset, or creates that dataset when the chart has none.
     * On reuse, the mode, circle colour and circle flag are reset from isDrawCircles before the
     * entries change. Any further datasets are left untouched.
     */
    public static void applyLineDataSet(LineChart mChart, ArrayList<Entry> values, boolean isDrawCircles) {
        int color = Color.parseColor(decode(252, 259, 9182));
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet trendDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            // The mode choice mirrors createLineDataSet, so a reused set gets the same mode a new
            // one would.
            trendDataSet.setMode(isDrawCircles ? LineDataSet.Mode.a : LineDataSet.Mode.d);
            trendDataSet.setCircleColor(color);
            trendDataSet.setDrawCircles(isDrawCircles);
            trendDataSet.setEntries(values);
            mChart.getData().notifyDataChanged();
            mChart.S();
        } else {
            LineDataSet trendDataSet = createLineDataSet(values, color, color, isDrawCircles);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(trendDataSet);
            LineData dataWrapper = new LineData(dataSets);
            mChart.setData(dataWrapper);
        }
        mChart.invalidate();
    }

    public static void setValueSelectedListener(LineChart mChart, OnChartValueSelectedListener listener) {
        mChart.setOnChartValueSelectedListener(listener);
    }

    /**
     * 填充多日的图表内容
     *
     * @param entities 每一天的血糖数据
     */
    public static void setupMultiDayChart(final Context context,
                                          final LineChart mChart,
                                          final String userId,
                                          final List<MultiDayDateBean> multiDayDateBeanList,
                                          final List<List<BloodGlucoseEntity>> entities) {
        // One dataset is made per bean, in list order, so dataset i belongs to
        // multiDayDateBeanList element i and uses that bean's colour. entities must hold at least
        // as many lists as there are beans, or get(i) throws.
        ChartData<ILineDataSet> wrapper = new LineData();
        for (int i = 0; i < multiDayDateBeanList.size(); i++) {
            MultiDayDateBean multiDayDateBean = multiDayDateBeanList.get(i);
            List<BloodGlucoseEntity> bloodGlucoseEntityList = entities.get(i);
            // Subtracting i days moves every day onto the first day's minute range. For i = 2, a
            // reading at time T gets key toMinutes(T - 172,800,000), which is 2,880 minutes less
            // than toMinutes(T) for positive T.
            ArrayList<Entry> values = buildEntries(i * 86400000L, bloodGlucoseEntityList);
            int color = multiDayDateBean.getBgColor();
            LineDataSet trendDataSet = createLineDataSet(values, color, color, false);
            wrapper.addDataSet(trendDataSet);
        }
        mChart.setData(wrapper);
        mChart.S();
        mChart.invalidate();
    }

    /**
     * 配置今日的图表
     */
    public static void setupTodayChart(LineChart mChart, List<BloodGlucoseEntity> values) {
        // This appends rather than replaces: the new set is added to any LineData the chart
        // already has, so each call adds one more dataset.
        ChartData wrapper = mChart.getLineData();
        if (wrapper == null) {
            wrapper = new LineData();
        }
        String userId = AccountState.getCurrentUserId();
        // A minusMills of 0 leaves timestamps unshifted, so X is absolute epoch minutes. The X
        // axis bounds must be epoch minutes too, as setupRangeChart and the cross-day branch of
        // setupComparisonChart set them.
        ArrayList<Entry> entries = buildEntriesWithUser(0, userId, values);
        int color = Color.parseColor(decode(259, 266, 2655));
        LineDataSet trendDataSet = createLineDataSet(entries, color, color, false);
        wrapper.addDataSet(trendDataSet);
        mChart.setData(wrapper);
        mChart.S();
        mChart.invalidate();
    }

    /**
     * 添加指定一天数据
     *
     * @param mChart              表
     * @param clickedSingleValues 数据
     * @param num                 x轴范围
     * @param max                 结束时间戳
     * @param min                 开始时间戳
     */
    public static void appendTimeRangeData(LineChart mChart, List<BloodGlucoseEntity> clickedSingleValues, int num, long max, long min) {
        // Like setupTodayChart, this appends one dataset. min and max are the window bounds in
        // milliseconds and num is the scale, so a reading at min maps to 0 and one at max maps to
        // num.
        ChartData wrapper = mChart.getLineData();
        if (wrapper == null) {
            wrapper = new LineData();
        }
        int colorId = Color.parseColor(decode(266, 273, 632));
        ArrayList<Entry> entries = buildScaledEntries(clickedSingleValues, num, max, min, false);
        LineDataSet trendDataSet = createLineDataSet(entries, colorId, colorId, false);
        wrapper.addDataSet(trendDataSet);
        mChart.setData(wrapper);
        mChart.S();
        mChart.invalidate();
    }

    /**
     * 设置报告比较中的折线内容
     *
     * @param mChart             图表
     * @param isReportCompare    是今日内的报告比较，否则是跨天
     * @param xStartTime         用于计算X轴范围的时间戳
     * @param hourScale          今日报告比较，小时区间
     * @param dataSetReportOne   第一份报告数据
     * @param dataSetReportTwo   同上
     */
    public static void setupComparisonChart(LineChart mChart, boolean isReportCompare, long xStartTime, int hourScale, List<BloodGlucoseEntity> dataSetReportOne, List<BloodGlucoseEntity> dataSetReportTwo) {
        // The circle flag both picks the line mode in createLineDataSet and, on the in-day path,
        // drops readings without alarm code 1, 5 or 6.
        boolean isDrawCircles = hourScale == 3 || hourScale == 6;
        long startOfDay = 0L;
        long maxMills;
        long minMills;

        if (isReportCompare) {
            // For an in-day comparison, the window is hourScale hours ending at the next whole
            // hour after xStartTime, scaled 12 per hour like the hour charts. If xStartTime is
            // exactly on an hour, the window still ends one hour later.
            maxMills = xStartTime + 3600000L - xStartTime % 3600000L;
            mChart.getXAxis().y0(new HourAxisFormatter(hourScale, maxMills));
            mChart.getXAxis().f0(12L * hourScale);
            mChart.getXAxis().i0(0);
            minMills = maxMills - hourScale * 60 * 60 * 1000L;
        } else {
            mChart.getXAxis().y0(new ChartTimeFormatter());
            // Across days, the X bounds are epoch minutes of xStartTime's day boundaries from
            // DateUtils2. This matches buildEntriesWithUser with startOfDay 0, which keeps
            // timestamps unshifted.
            mChart.getXAxis().f0(DateUtils2.endOfDay(new Date(xStartTime)).getTime() / 60000);
            mChart.getXAxis().i0(DateUtils2.startOfDay(new Date(xStartTime)).getTime() / 60000);
            minMills = 0;
            maxMills = 0;
        }

        int colorId1 = Color.parseColor(decode(273, 280, 397));
        int colorId2 = Color.parseColor(decode(280, 287, 9979));

        // Report one is added before report two, and an empty report adds nothing. The dataset
        // indices therefore shift when the first report has no data.
        ChartData<ILineDataSet> wrapper = new LineData();

        if (CollectionUtils2.isNotEmpty(dataSetReportOne)) {
            ArrayList<Entry> entries;
            LineDataSet trendDataSet;
            if (isReportCompare) {
                entries = buildScaledEntries(dataSetReportOne, 12L * hourScale, maxMills, minMills, isDrawCircles);
                trendDataSet = createLineDataSet(entries, colorId1, colorId1, isDrawCircles);
            } else {
                entries = buildEntriesWithUser(startOfDay, AccountState.getCurrentUserId(), dataSetReportOne);
                trendDataSet = createLineDataSet(entries, colorId1, colorId1, false);
            }
            wrapper.addDataSet(trendDataSet);
        }

        if (CollectionUtils2.isNotEmpty(dataSetReportTwo)) {
            ArrayList<Entry> entries;
            LineDataSet trendDataSet;
            if (isReportCompare) {
                entries = buildScaledEntries(dataSetReportTwo, 12L * hourScale, maxMills, minMills, isDrawCircles);
                trendDataSet = createLineDataSet(entries, colorId2, colorId2, isDrawCircles);
            } else {
                entries = buildEntriesWithUser(startOfDay, AccountState.getCurrentUserId(), dataSetReportTwo);
                trendDataSet = createLineDataSet(entries, colorId2, colorId2, false);
            }
            wrapper.addDataSet(trendDataSet);
        }

        mChart.setData(wrapper);
        mChart.S();
        mChart.invalidate();

    }

    /**
     * 添加其余的日期
     */
    public static void addDayLineForPosition(Context mContext, LineChart mChart, String userid, List<MultiDayDateBean> multiDayDateBeanList, int clickPosition, List<BloodGlucoseEntity> lineEntities) {
        // Appends the day at clickPosition using the same shift of one day per position as
        // setupMultiDayChart, so it lines up with days drawn there. The new set goes to the end of
        // the dataset list, so its index need not equal clickPosition, which matters when calling
        // removeLineDataAt.
        MultiDayDateBean clickedItem = multiDayDateBeanList.get(clickPosition);
        ChartData lineData = mChart.getLineData();
        if (lineData == null) {
            lineData = new LineData();
        }
        int color = clickedItem.getBgColor();
        ArrayList<Entry> entries = buildEntries(clickPosition * 86400000L, lineEntities);
        LineDataSet trendDataSet = createLineDataSet(entries, color, color, false);
        lineData.addDataSet(trendDataSet);
        mChart.setData(lineData);
        mChart.S();
        mChart.invalidate();
    }

    public static void adjustLeftAxisMaximum(LineChart lineChart) {
        if (lineChart.getData() == null) {
            return;
        }

        // getYMax reflects the data currently set, so this must run after the datasets are on the
        // chart. A NaN or exactly 0 maximum leaves the axis untouched.
        float axisMaximum = lineChart.getYMax();
        if (Float.isNaN(axisMaximum) || axisMaximum == 0) {
            return;
        }

        // Two tiers. A peak below the converted 20 passes the converted 20 to the left axis, and
        // anything else passes the converted 35. The thresholds go through toDisplayUnit so they
        // compare in the same unit as the plotted values.
        float maximum = (axisMaximum < GlucoseStats2.toDisplayUnit(20f)) ? GlucoseStats2.toDisplayUnit(20f) : GlucoseStats2.toDisplayUnit(35f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.f0(maximum);
        lineChart.postInvalidate();
    }

    public static void adjustYAxisRange(LineChart lineChart, boolean adapteAgp) {
        if (lineChart.getData() == null) {
            return;
        }

        float axisMaximum = lineChart.getYMax();
        if (Float.isNaN(axisMaximum) || axisMaximum == 0) {
            return;
        }

        float maximum;
        // Three tiers on the converted scale: below 10 gives 15, from 10 up to but not including
        // 15 gives 20, and 15 or more gives 25, each converted by toDisplayUnit. If toDisplayUnit
        // leaves values unchanged, a peak of 12 selects 20.
        if (axisMaximum < GlucoseStats2.toDisplayUnit(10f)) {
            maximum = GlucoseStats2.toDisplayUnit(15f);
        } else if(axisMaximum >= GlucoseStats2.toDisplayUnit(10f) && axisMaximum < GlucoseStats2.toDisplayUnit(15f)) {
            maximum = GlucoseStats2.toDisplayUnit(20f);
        } else {
            maximum = GlucoseStats2.toDisplayUnit(25f);
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.f0(maximum);
        // The right axis gets the same value only when adapteAgp is set. Otherwise it keeps
        // whatever it had.
        if (adapteAgp) {
            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.f0(maximum);
        }
        // 重新绘制图表
        lineChart.postInvalidate();
    }


    /**
     * 清除所有数据
     *
     * @param mChart mChart
     */
    public static void clearLineData(LineChart mChart) {
        // Empties the dataset list in place and keeps the same LineData object. When the chart has
        // no data, setData still receives null.
        ChartData lineData = mChart.getLineData();
        if (lineData != null) {
            List dataSets = lineData.getDataSets();
            if (CollectionUtils2.isNotEmpty(dataSets)) {
                dataSets.clear();
                lineData.notifyDataChanged();
            }
        }
        mChart.setData(lineData);
        mChart.S();
        mChart.invalidate();
    }


    /**
     * 删除指定天数的数据
     *
     * @param mChart mChart
     * @param cancelPosition 要删除的数据集位置
     */
    public static void removeLineDataAt(LineChart mChart, int cancelPosition) {
        // cancelPosition indexes the datasets in the order they were added. Sets appended by
        // addDayLineForPosition, setupTodayChart or appendTimeRangeData sit at the end of that
        // list.
        ChartData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        data.removeDataSet(cancelPosition);
        mChart.setData(data);
        mChart.S();
        mChart.invalidate();
    }

    /**
     * The fill formatter reads chart.getAxisLeft().w() each time the fill is drawn rather than
     * once here, so later changes to that axis are picked up. MODE_NONE is checked in its own if
     * before the else-if chain, but its value differs from all the others, so at most one branch
     * runs.
     */
    public static LineDataSet createStyledDataSet(final LineChart chart, ArrayList<Entry> values, String label, int color, boolean isShowFill, int mode) {
        LineDataSet trendDataSet = new LineDataSet(values, "");
        trendDataSet.setDrawValues(false);
        trendDataSet.setMode(LineDataSet.Mode.d);
        trendDataSet.setLineWidth(1.2f);
        trendDataSet.setCircleRadius(1.5f);
        trendDataSet.setDrawCircles(false);
        trendDataSet.setDrawCircleHole(false);
        trendDataSet.setHighlightLineWidth(1f);
        trendDataSet.setValueTextSize(15.f);
        trendDataSet.setHighlightEnabled(false);
        trendDataSet.enableDashedHighlightLine(10f, 5f, 0f);

        trendDataSet.setColor(color);
        trendDataSet.setFillColor(color);
        trendDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chart.getAxisLeft().w();
            }
        });
        // MODE_SINGLE and MODE_QUINTUPLE match no branch here, so neither setDrawFilled nor setFillAlpha
        // is applied for them. The label argument is never used; the set is always built with an empty
        // label.
        if (mode == ChartMode.MODE_NONE) {
            trendDataSet.setDrawFilled(isShowFill);
        }
        if (mode == ChartMode.MODE_DOUBLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(isShowFill);
        } else if (mode == ChartMode.MODE_TRIPLE) {
            trendDataSet.setDrawFilled(isShowFill);
        } else if (mode == ChartMode.MODE_QUADRUPLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(isShowFill);
        }
        return trendDataSet;
    }


    /**
     * minValue and maxValue arrive in the stored unit and are converted before they reach the
     * renderer. The text colour is chosen from AppState.isDarkMode at call time and stays fixed in
     * the renderer until this method runs again.
     */
    public static void setCustomYAxisRenderer(LineChart lineChart, float maxValue, float minValue) {
        minValue = GlucoseStats2.toDisplayUnit(minValue);
        maxValue = GlucoseStats2.toDisplayUnit(maxValue);
        AxisBase xAxis = lineChart.getXAxis();
        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.o0(true);
        xAxis.o0(true);

        ViewPortHandler viewPortHandler = lineChart.getViewPortHandler();

        int textColor;
        if (AppState.isDarkMode()) {
            textColor = Color.parseColor(decode(287, 294, 654));
        } else {
            textColor = Color.parseColor(decode(294, 301, 9802));
        }
        int lowerColor = Color.parseColor(decode(301, 308, 9108));
        int upperColor = Color.parseColor(decode(308, 315, 4763));

        CustomYAxisRenderer renderer = new CustomYAxisRenderer(viewPortHandler, leftYAxis, lineChart.a(YAxis.AxisDependency.a), textColor, lowerColor, upperColor);
        renderer.setMinimumValue(minValue);
        renderer.setMaximumValue(maxValue);
        lineChart.setRendererLeftYAxis(renderer);
    }

    /**
     * Shared style for the plain line charts: no drawn values, no highlight and no fill.
     * isDrawCircles both shows circles and picks the line mode, so the 3- and 6-hour windows get
     * circles together with the other mode.
     */
    public static LineDataSet createLineDataSet(ArrayList<Entry> values, int color, int circleColor, boolean isDrawCircles) {
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setDrawValues(false);
        dataSet.setColor(color);
        dataSet.setCircleColor(circleColor);
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(1.5f);
        dataSet.setDrawCircles(isDrawCircles);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setValueTextSize(15.f);
        dataSet.setHighlightEnabled(false);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setDrawFilled(false);

        dataSet.setMode(isDrawCircles ? LineDataSet.Mode.a : LineDataSet.Mode.d);
        dataSet.setFillColor(Color.BLACK);
        return dataSet;
    }

    /**
     * 创建带名称的样式图像
     *
     * @param context     上下文
     * @param chart       绑定的LineChart图表
     * @param values      坐标值
     * @param lineName    命名
     * @param colorResId  曲线颜色
     * @param isShowFill  是否填充
     * @param chartMode   填充模式
     */
    public static LineDataSet createLabeledDataSet(Context context, final LineChart chart, ArrayList<Entry> values, String lineName, int colorResId, boolean isShowFill, int chartMode) {
        // Unlike createStyledDataSet, this passes lineName to the set as its label. A chartMode
        // outside -1..5 matches no branch and leaves the fill flag and alpha as the set was
        // created.
        LineDataSet trendDataSet = new LineDataSet(values, lineName);
        trendDataSet.setDrawValues(false);
        trendDataSet.setMode(LineDataSet.Mode.d);
        trendDataSet.setLineWidth(1.2f);
        trendDataSet.setCircleRadius(1.5f);
        trendDataSet.setDrawCircles(false);
        trendDataSet.setDrawCircleHole(false);
        trendDataSet.setHighlightLineWidth(1f);
        trendDataSet.setValueTextSize(15.f);
        trendDataSet.setHighlightEnabled(false);
        trendDataSet.enableDashedHighlightLine(10f, 5f, 0f);

        trendDataSet.setColor(colorResId);
        trendDataSet.setFillColor(colorResId);
        trendDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chart.getAxisLeft().w();
            }
        });
        // Only MODE_NONE honours isShowFill; every other mode forces its own setDrawFilled value.
        // colorResId is passed straight to setColor and setFillColor as a colour value, with no resource
        // lookup through context.
        if (chartMode == ChartMode.MODE_NONE) {
            trendDataSet.setDrawFilled(isShowFill);
        } else if (chartMode == ChartMode.MODE_SINGLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(true);
        } else if (chartMode == ChartMode.MODE_DOUBLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(true);
        } else if (chartMode == ChartMode.MODE_TRIPLE) {
            trendDataSet.setDrawFilled(false);
        } else if (chartMode == ChartMode.MODE_QUADRUPLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(true);
        } else if (chartMode == ChartMode.MODE_QUINTUPLE) {
            trendDataSet.setFillAlpha(255);
            trendDataSet.setDrawFilled(true);
        }
        return trendDataSet;
    }

    /**
     * 根据血糖测试实体，构建下一个点，并加以缩放。
     *
     * @param minusMills             减去的毫秒数
     * @param userId                  用户ID
     * @param bloodGlucoseEntityList 数据实体
     * @return Entry点
     */
    public static ArrayList<Entry> buildEntriesWithUser(long minusMills, String userId, List<BloodGlucoseEntity> bloodGlucoseEntityList) {
        // The key is whole minutes since minusMills, truncated, so readings within the same minute
        // share an X. Values are clamped to the converted 2.2..25. If toDisplayUnit leaves values
        // unchanged, 30 plots at 25 and 1.5 plots at 2.2. A null or empty list returns an empty
        // list.
        ArrayList<Entry> values = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(bloodGlucoseEntityList)) {
            for (int index = 0; index < bloodGlucoseEntityList.size(); index++) {
                BloodGlucoseEntity bloodGlucoseEntity = bloodGlucoseEntityList.get(index);
                long processedTimeMill = bloodGlucoseEntity.getProcessedTimeMill();
                long key = toMinutes(processedTimeMill - minusMills);
                float glucoseValue = GlucoseStats2.toDisplayUnit(bloodGlucoseEntity.getGlucoseValue());
                if (glucoseValue < GlucoseStats2.toDisplayUnit(2.2f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(2.2f);
                }
                if (glucoseValue > GlucoseStats2.toDisplayUnit(25f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(25f);
                }
                // Every reading becomes an Entry here, but only alarm codes 1, 5 and 6 keep their
                // entity as the Entry's data; all other readings carry null. buildScaledEntries
                // with isDrawCircles instead drops those other readings.
                int alarmCode = bloodGlucoseEntity.getAlarmStatus();
                if (alarmCode == 1 || alarmCode == 5 || alarmCode == 6) {
                    values.add(new Entry(key, glucoseValue, bloodGlucoseEntity));
                } else {
                    values.add(new Entry(key, glucoseValue, null));
                }
            }
        }
        return values;
    }

    /**
     * Entries are produced exactly as in buildEntriesWithUser, with X in minutes after minusMills.
     * setupMultiDayChart and addDayLineForPosition pass a whole number of days as minusMills.
     */
    public static ArrayList<Entry> buildEntries(long minusMills, List<BloodGlucoseEntity> bloodGlucoseEntities) {
        ArrayList<Entry> values = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(bloodGlucoseEntities)) {
            for (BloodGlucoseEntity bloodGlucoseEntity : bloodGlucoseEntities) {
                long processedTimeMill = bloodGlucoseEntity.getProcessedTimeMill();
                long key = toMinutes(processedTimeMill - minusMills);
                // As in buildEntriesWithUser, the value is converted to the display unit and
                // clamped.
                float glucoseValue = GlucoseStats2.toDisplayUnit(bloodGlucoseEntity.getGlucoseValue());
                if (glucoseValue < GlucoseStats2.toDisplayUnit(2.2f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(2.2f);
                }
                if (glucoseValue > GlucoseStats2.toDisplayUnit(25f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(25f);
                }
                int alarmCode = bloodGlucoseEntity.getAlarmStatus();
                if (alarmCode == 1 || alarmCode == 5 || alarmCode == 6) {
                    values.add(new Entry(key, glucoseValue, bloodGlucoseEntity));
                } else {
                    values.add(new Entry(key, glucoseValue, null));
                }
            }
        }
        return values;
    }

    /**
     * When colours are given they must follow values one to one. An empty list leaves the set's
     * own default colour. Circles are always on, with radius 2.5 against 1.5 in the line sets, and
     * fill stays off.
     */
    public static LineDataSet createPointDataSet(List<Entry> values, List<Integer> colors) {
        LineDataSet trendDataSet = new LineDataSet(values, "");
        trendDataSet.setDrawValues(false);
        if (CollectionUtils2.isNotEmpty(colors)) {
            trendDataSet.setColors(colors);
            trendDataSet.setCircleColors(colors);
        }
        trendDataSet.setLineWidth(1.5f);
        trendDataSet.setCircleRadius(2.5f);
        trendDataSet.setDrawCircles(true);
        trendDataSet.setDrawCircleHole(false);
        trendDataSet.setHighlightLineWidth(1f);
        trendDataSet.setValueTextSize(15.f);
        trendDataSet.setHighlightEnabled(false);
        trendDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        trendDataSet.setDrawFilled(false);
        trendDataSet.setMode(LineDataSet.Mode.a);
        trendDataSet.setFillColor(Color.BLACK);
        return trendDataSet;
    }

    /**
     * Rounds up to the next whole hour and returns epoch minutes. For example, 5,400,000 ms
     * becomes 7,200,000 ms, which is 120 minutes. An exact hour still moves forward one hour.
     */
    public static long roundUpToHourMinutes(long processedTimeInMills) {
        long maxMills = processedTimeInMills - processedTimeInMills % 3600000L + 3600000L;
        return toMinutes(maxMills);
    }

    /**
     * Works in minutes: both the operand and the result are minute counts. With 120 from
     * roundUpToHourMinutes and hourNumber 1, the result is 60.
     */
    public static long subtractHourMinutes(long maxMills, int hourNumber) {
        return maxMills - 60L * hourNumber;
    }

    /**
     * Integer division truncates toward zero, so 119,999 ms gives 1 minute and -30,000 ms gives 0.
     */
    public static long toMinutes(long maxMills) {
        return maxMills / 60000L;
    }

    /**
     * Maps each reading's time linearly from minMills..maxMills onto 0..scale. Values are
     * converted and clamped as in the minute builders. Readings outside the window are kept, with
     * X below 0 or above scale.
     */
    public static ArrayList<Entry> buildScaledEntries(List<BloodGlucoseEntity> bloodGlucoseEntityList, long scale, long maxMills, long minMills, boolean isDrawCircles) {
        //用于图表像素表示的坐标实体
        ArrayList<Entry> values = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(bloodGlucoseEntityList)) {
            for (int index = 0; index < bloodGlucoseEntityList.size(); index++) {
                BloodGlucoseEntity bloodGlucoseEntity = bloodGlucoseEntityList.get(index);
                // A reading halfway through a 3-hour window with scale 36 gets 0.5 * 36 = 18. If
                // maxMills equals minMills, the float division yields infinity or NaN, which the
                // long cast turns into Long.MAX_VALUE, Long.MIN_VALUE or 0.
                long plotX = (long) ((bloodGlucoseEntity.getProcessedTimeMill() - minMills) / (float) (maxMills - minMills) * scale);
                float glucoseValue = GlucoseStats2.toDisplayUnit(bloodGlucoseEntity.getGlucoseValue());
                if (glucoseValue < GlucoseStats2.toDisplayUnit(2.2f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(2.2f);
                }
                if (glucoseValue > GlucoseStats2.toDisplayUnit(25f)) {
                    glucoseValue = GlucoseStats2.toDisplayUnit(25f);
                }
                int alarmCode = bloodGlucoseEntity.getAlarmStatus();
                // When isDrawCircles is true, readings whose alarm code is not 1, 5 or 6 are
                // dropped. The circle charts therefore show only those readings, each carrying its
                // entity as data. Otherwise the other readings are kept with null data.
                if (alarmCode == 1 || alarmCode == 5 || alarmCode == 6) {
                    values.add(new Entry(plotX, glucoseValue, bloodGlucoseEntity));
                } else if (!isDrawCircles) {
                    values.add(new Entry(plotX, glucoseValue, null));
                }
            }
        }
        return values;
    }


    /**
     * 建立AGP图表
     *
     * @param context       上下文
     * @param mChart        表
     * @param showMarkFlg   是否显示时的标记
     * @param upper         上限
     * @param lower         下限
     */
    public static void setupAgpChart(Context context, LineChart mChart, boolean showMarkFlg, float upper, float lower) {
        Description description = new Description();
        // The description shows the current user's unit as returned by UserSettingsStore.
        String currentBgUnit = UserSettingsStore.getInstance().getUnit(AccountState.getCurrentUserId());
        description.setText(currentBgUnit);
        description.setPosition(90, 20);
        mChart.setDescription(description);
        mChart.getDescription().g(true);
        mChart.setBackgroundColor(Color.WHITE);//设置背景色
        mChart.setTouchEnabled(true);
        mChart.setDrawGridBackground(false);//不绘制网格背景
        mChart.setDragEnabled(true);//可拖拽
        mChart.setScaleEnabled(false);//不设置缩放
        mChart.setPinchZoom(false);//x轴，y轴比例缩放


        mChart.setDrawBorders(true);//显示边框

        // One decoded colour string is reused for the border and for the two colour calls on the X
        // axis and on each Y axis.
        String colorString = decode(315, 322, 4216);
        mChart.setBorderColor(Color.parseColor(colorString));
        mChart.setBorderWidth(0.8f);

        //设置不显示数据时候的信息
        mChart.setNoDataText(context.getString(R.string.common_at_least_5_days_of_blood_glucose_data_can_be_used_to_display_the_agp_profile));
        mChart.setNoDataTextColor(Color.parseColor(decode(322, 329, 1353)));

        // The marker is attached only when showMarkFlg is set. It is built with false here and
        // with true in setupBasicChart.
        if (showMarkFlg) {
            MarkerView mv = new CustomChartMarkView(context, false);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart
        }
        //图例样式
        Legend l = mChart.getLegend();

        l.setDrawInside(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.c);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.a);
        l.setOrientation(Legend.LegendOrientation.a);
        l.setForm(Legend.LegendForm.f);
        l.setFormSize(14);
        l.setWordWrapEnabled(false);

        //X轴，指的是底部，时间轴
        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.b);//设置X轴显示在下方
        int XAxisCount = 7;
        xAxis.v0(XAxisCount, true);
        xAxis.k0(false);//是否显示该层栅格
        xAxis.l0(false);
        xAxis.a0(Color.parseColor(colorString));
        xAxis.r0(Color.parseColor(colorString));
        xAxis.y0(new ChartTimeFormatter());//时间格式化

        //左边Y轴,指的是左边，血糖轴
        AxisBase leftAxis = mChart.getAxisLeft();

        // upper and lower come in the stored unit and are converted before being given to both Y
        // axes, so the two axes receive identical bounds.
        float agpUpper = GlucoseStats2.toDisplayUnit(upper);
        float agpLower = GlucoseStats2.toDisplayUnit(lower);
        leftAxis.f0(agpUpper);
        leftAxis.i0(agpLower);
        leftAxis.v0(6, true);
        leftAxis.l0(false);
        leftAxis.k0(false);
        leftAxis.a0(Color.parseColor(colorString));
        leftAxis.r0(Color.parseColor(colorString));

        //右边的Y轴，指的是右边，血糖轴
        AxisBase rightAxis = mChart.getAxisRight();
        rightAxis.f0(agpUpper);
        rightAxis.i0(agpLower);
        rightAxis.v0(6, true);
        rightAxis.l0(false);
        rightAxis.k0(false);
        rightAxis.a0(Color.parseColor(colorString));
        rightAxis.r0(Color.parseColor(colorString));

        // The reference lines sit at the AppState high and low thresholds after conversion. Their
        // labels are the converted float turned into text by string concatenation, so a value of
        // 10 shows as 10.0.
        float highRef = GlucoseStats2.toDisplayUnit(AppState.getHighThreshold());
        float lowRef = GlucoseStats2.toDisplayUnit(AppState.getLowThreshold());
        //绘制高标峰值
        LimitLine mHighLimitLine = new LimitLine(highRef, highRef + "");
        mHighLimitLine.enableDashedLine(12f, 12f, 0f);

        int colorLine = Color.parseColor(decode(329, 336, 1758));
        mHighLimitLine.setLineColor(colorLine);

        LimitLine.LimitLabelPosition position = LimitLine.LimitLabelPosition.c;
        mHighLimitLine.setLabelPosition(position);
        mHighLimitLine.i(6.2f);
        //绘制低标峰值
        LimitLine mLowLimitLine = new LimitLine(lowRef, lowRef + "");

        mLowLimitLine.enableDashedLine(12f, 12f, 0f);
        mLowLimitLine.setLineColor(colorLine);

        mLowLimitLine.setLabelPosition(position);
        mLowLimitLine.i(6.2f);

//固定移除左侧Y轴的刻度标签
        leftAxis.o0(false);
        xAxis.o0(false);

        //清除峰值的线
        leftAxis.W();
        //增加血糖轴的两条线
        leftAxis.m(mHighLimitLine);
        leftAxis.m(mLowLimitLine);
    }


    /**
     * 设置空的图标样式
     *
     * @param context           上下文
     * @param mChart    mChart
     * @param description 描述
     */
    public static void setupEmptyChart(Context context, LineChart mChart, String description) {
        //设置背景色
        mChart.setBackgroundColor(Color.WHITE);
        // Only the chart, its description and its legend are styled here; axes and data are left
        // unchanged. The description is the caller's text rather than the glucose unit used by the
        // other setup methods.
        Description desc = new Description();
        desc.setText(description);
        desc.setPosition(90, 20);
        mChart.setDrawGridBackground(false);//不绘制网格背景
        mChart.setDescription(desc);
        mChart.getDescription().g(true);
        mChart.setTouchEnabled(true);//设置可触碰
        mChart.setDragEnabled(true);//设置可拖拽
        mChart.setScaleXEnabled(false);//x轴不可缩放
        mChart.setScaleYEnabled(false);//y轴不可缩放
        mChart.setPinchZoom(false);

        //设置不显示数据时候的信息

        mChart.setNoDataText(context.getResources().getString(R.string.chart_noData));
        int colorResId = Color.parseColor(decode(336, 343, 1143));
        mChart.setNoDataTextColor(colorResId);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.a);
        l.setWordWrapEnabled(true);
    }

    public static void setupBasicChart(Context context, LineChart mChart, boolean showMarker) {
        //设置背景色
        mChart.setBackgroundColor(Color.WHITE);
        // The description shows the current user's unit from UserSettingsStore, with its own text
        // size and decoded colour.
        Description description = new Description();
        String bgUnit = UserSettingsStore.getInstance().getUnit(AccountState.getCurrentUserId());
        description.setText(bgUnit);
        description.setPosition(160, 25);
        description.i(12f);
        int colorId = Color.parseColor(decode(343, 350, 2357));
        description.h(colorId);
        mChart.Y(5, 25, 20, 10);
        //设置描述文字
        mChart.setDrawGridBackground(false);//不绘制网格背景
        mChart.setDescription(description);
        mChart.getDescription().g(true);

        //设置标记点击时显示具体坐标
        if (showMarker) {
            // The marker and a selection listener are attached together, and only when showMarker
            // is set. Without them the chart keeps whatever listener it had.
            MarkerView mv = new CustomChartMarkView(context, true);
            mv.setChartView(mChart); // For bounds control
            mChart.setMarker(mv); // Set the marker to the chart
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, ChartHighlight h) {
                    if (e.b() == null) {
                        mChart.I(null);
                    } else {
                        mChart.I(h);
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });
        }
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);

        //设置不显示数据时候的信息
        mChart.setNoDataText(context.getResources().getString(R.string.chart_noData));
        int noDataTextColor = Color.parseColor(decode(350, 357, 4191));
        mChart.setNoDataTextColor(noDataTextColor);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.a);
        l.setWordWrapEnabled(true);
    }


    /**
     * 设置图表轴的样式
     *
     * @param mChart             表
     * @param containRightYAxis1 是否包含右边的Y轴
     */
    public static void setupAxes(LineChart mChart, boolean containRightYAxis1) {
        //X轴，指的是底部，时间轴
        int colorId = Color.parseColor(decode(357, 364, 2116));
        int colorId2 = Color.parseColor(decode(364, 371, 9144));
        XAxis xAxis = mChart.getXAxis();

        //设置X轴显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.b);
        xAxis.l0(false);
        xAxis.k0(true);

        xAxis.a0(colorId2);
        xAxis.h(colorId2);
        xAxis.i(12f);

        xAxis.r0(Color.parseColor(decode(371, 378, 2248)));
        xAxis.v0(4, true);
        xAxis.y0(new ChartTimeFormatter());//时间格式化

        //左边Y轴,指的是左边，血糖轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawZeroLine(false);

        leftAxis.v0(6, true);
        leftAxis.l0(true);
        //设置有虚线
        leftAxis.r(12f, 12f, 0f);
        leftAxis.b0(new DashPathEffect(new float[]{12, 12}, 0));

        leftAxis.a0(colorId2);
        leftAxis.r0(colorId);
        // The left axis receives 0 and the converted 25. This is the same 25 that the entry
        // builders clamp values to, so clamped readings meet this value.
        leftAxis.f0(GlucoseStats2.toDisplayUnit(25f));
        leftAxis.i0(0);
        leftAxis.k0(false);
        leftAxis.h(colorId2);
        leftAxis.i(12f);
        //右边的Y轴，指的是右边，血糖轴

        YAxis rightAxis = mChart.getAxisRight();
        // 是否启用右边的Y轴
        mChart.getAxisRight().g(containRightYAxis1);
        rightAxis.setDrawZeroLine(false);
        rightAxis.v0(5, true);
        rightAxis.l0(false);

        rightAxis.a0(colorId);
        rightAxis.r0(colorId);
    }

    /**
     * 配置按天的数据图标
     *
     * @param mChart         mChart
     * @param startOfDay     开始时间戳
     * @param endOfDay       结束时间戳
     * @param userId          用户ID
     * @param lineEntityList 数据源
     */
    public static void setupRangeChart(LineChart mChart, long startOfDay, long endOfDay, String userId, List<BloodGlucoseEntity> lineEntityList) {
        // The X bounds are epoch minutes of the given ends. buildEntriesWithUser with 0 also
        // produces epoch-minute keys, so the points fall between them. Passing false to
        // applyLineDataSet keeps every reading and draws no circles.
        long maxMills = toMinutes(endOfDay);
        long minMills = toMinutes(startOfDay);
        mChart.getXAxis().f0(maxMills);
        mChart.getXAxis().i0(minMills);
        applyLineDataSet(mChart, buildEntriesWithUser(0, userId, lineEntityList), false);
    }

    /**
     * 配置当日的图表
     *
     * @param mChart         mChart
     * @param startOfDay     开始时间戳
     * @param endOfDay       结束时间戳
     * @param lineEntityList 数据源
     */
    public static void setupTodayRangeChart(LineChart mChart, long startOfDay, long endOfDay, List<BloodGlucoseEntity> lineEntityList) {
        long offset;
        long endDate;
        long startDate;
        //真实数据中x轴上的点
        ArrayList<Entry> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        long mDay = 86400000L;
        // The window runs from startOfDay to the start of the following day as computed by
        // DateUtils2.startOfDay, scaled to 288 units, 12 per hour. A reading 6 hours after
        // startOfDay in a 24-hour day gets 6 / 24 * 288 = 72.
        endDate = DateUtils2.startOfDay(new Date(mDay + startOfDay)).getTime();
        startDate = startOfDay;
        long range = 12 * 24;
        offset = 7;
        mChart.getXAxis().v0((int) offset, true);
        mChart.getXAxis().y0(new HourAxisFormatter(24, endDate));
        mChart.getXAxis().f0(range);
        mChart.getXAxis().i0(0);

        if (CollectionUtils2.isNotEmpty(lineEntityList)) {
            for (int index = 0; index < lineEntityList.size(); index++) {
                BloodGlucoseEntity bloodGlucoseEntity = lineEntityList.get(index);
                long longTime = bloodGlucoseEntity.getProcessedTimeMill();
                // As in fillDayOrHourChart, values are converted but not clamped, every reading
                // keeps its entity, and the result replaces any data the chart held.
                long key = (long) ((longTime - startDate) / (float) (endDate - startDate) * range);
                float glucoseValue = bloodGlucoseEntity.getGlucoseValue();

                values.add(new Entry(key, GlucoseStats2.toDisplayUnit(glucoseValue), bloodGlucoseEntity));
                colors.add(bloodGlucoseEntity.getTemperatureWarning());
            }
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet trendDataSet = createPointDataSet(values, colors);
        dataSets.add(trendDataSet);
        LineData dataWrapper = new LineData(dataSets);
        mChart.setData(dataWrapper);
        mChart.invalidate();
    }
}
