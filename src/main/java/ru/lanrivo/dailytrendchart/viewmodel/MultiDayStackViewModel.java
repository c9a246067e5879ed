/*
 * Loads the current device's glucose readings, splits them into calendar days and prepares a
 * stacked multi-day chart plus a text summary of the days with the highest and lowest value in the
 * third slot of the arrays that GlucoseMetrics fills. requestData asks the model for readings,
 * then processEntities runs on a new thread: it clamps each reading into a display range, groups
 * readings by day in a sorted map, builds one date bean per day and calls computeDayStats, which
 * feeds updateTirSummary and then updateInterpretation. Results reach observers through the three
 * MutableEvent fields. The interpretation entity and the groupedEntities map are shared between
 * these steps, so onCreate must run before any data is processed.
 */
package ru.lanrivo.dailytrendchart.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sisensing.common.utils.JniUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.dailytrendchart.entity.ChartInterpretationEntity;

import unnamed.ResponseCallback;
import unnamed.GlucoseMetrics;
import unnamed.TimeFormatter;
import unnamed.MutableEvent;
import unnamed.DateUtils2;
import unnamed.NullEmptyUtils;
import unnamed.BloodGlucoseChartUtil;
import unnamed.GlucoseStats2;
import unnamed.AppState;
import unnamed.MultiDayStackModel;

public class MultiDayStackViewModel extends BaseViewModel<MultiDayStackModel> {

    /**
     * Each call site decodes its own range of this table with its own key, so entries must keep
     * their positions.
     */
    private static short[] STRING_TABLE = {2056, 2056, 2056, 2056, 2140, 2108, 2108, 2140, 2069, 2069, 3579, 3568, 3567, 3512,
            7449, 1181, 2208, 1811, 10251, 11372, 3163, 3167, 3162, -32131, 30443, 22587, 28077, 6792, 6831, 6828, 6879,
            6876, 6824, 6821, 6831, 7857, 7857, 7857, 2784, 2813, 2790, 2708, 10919, 2708, 3718, 3828, 3713, 3720, 3835,
            2708, 3718, 2708, 3826, 3713, 3727, 3713, 3718, 3722, 3720, 2708, 3712, 3724, 3716, 3723, 3716, 3715, 3722,
            3721, 3713, 2702, 2708, 2750, 823, 826, 1831, 1834, 1826, 1835, 1828, 1825, 1878, 1874, 1839, 1839, 826,
            1832, 1882, 1839, 1830, 1877, 826, 7945, 7937, 3833, 3819, 3802, 11213, 11200, 12253, 12240, 12248, 12252,
            12245, 12253, 12204, 12200, 12245, 12245, 11200, 12242, 12192, 12245, 12252, 12207, 11200, 6784, 6819};

    /**
     * Holds one list per day, in the same ascending key order as dateBeans, so index i of both
     * lists describes the same day.
     */
    public MutableEvent<List<List<BloodGlucoseEntity>>> chartData = new MutableEvent<>();
    public MutableEvent<List<MultiDayDateBean>> dateBeans = new MutableEvent<>();
    public MutableEvent<String> interpretationText = new MutableEvent<>();

    /**
     * Null until onCreate; processEntities and computeDayStats write to it without a null check,
     * and only updateInterpretation checks for null.
     */
    public ChartInterpretationEntity interpretation;
    /**
     * Reset to 0 by requestData and set to the number of grouped days; updateInterpretation
     * produces text only when it is above 1.
     */
    public int dayCount = 0;

    // Decodes STRING_TABLE[start, end) by XOR-ing each entry with the key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_TABLE[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Takes a raw List so the model callback can hand its result over; it only forwards to
     * processInBackground.
     */
    public static void loadEntitiesFor(MultiDayStackViewModel viewModel, List entities) {
        viewModel.processInBackground(entities);
    }

    /**
     * Requires a non-empty list, since the first and last elements are read. It is synchronized so
     * two background runs cannot interleave their writes to groupedEntities and dayCount.
     */
    private synchronized void processEntities(List<BloodGlucoseEntity> entities) {
        long startTime = entities.get(0).getProcessedTimeMill();
        long endTime = entities.get(entities.size() - 1).getProcessedTimeMill();
        // Integer division truncates partial hours: a first reading at 0 ms and a last one at
        // 9,000,000 ms give 9,000,000 / 3,600,000 = 2, not 2.5. computeDayStats later overwrites
        // this value unless it throws first.
        int testTime = (int) ((endTime - startTime) / (3600L * 1000));
        interpretation.setTime(testTime);
        // The sorted map iterates in ascending key order, which sets the order of the chart lists,
        // the date beans and the colors.
        groupedEntities = new TreeMap<String, List<BloodGlucoseEntity>>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        final List<MultiDayDateBean> beans = new ArrayList<>();
        List<BloodGlucoseEntity> bloodGlucoseEntities = null;
        // Group the readings by day; entities arrive in time order.
        for (BloodGlucoseEntity entity : entities) {
            String time = TimeFormatter.formatMillis(entity.getProcessedTimeMill(), decodeString(0, 10, 2161));
            // A new list is started only when a day key is first seen; later readings of that day
            // are appended, and put stores the same list again.
            if (!groupedEntities.containsKey(time)) {
                bloodGlucoseEntities = new ArrayList<>();
            }
            bloodGlucoseEntities.add(entity);
            groupedEntities.put(time, bloodGlucoseEntities);
        }

        List<List<BloodGlucoseEntity>> chartLists = new ArrayList<>();
        int dayIndex = 0;

        for (Map.Entry<String, List<BloodGlucoseEntity>> stringListEntry : groupedEntities.entrySet()) {
            String key = stringListEntry.getKey();
            List<BloodGlucoseEntity> values = stringListEntry.getValue();

            if (NullEmptyUtils.isNotEmptyList(values)) {
                int size = values.size();
                // The bounds go through the same conversion as each reading, so the comparison
                // happens in one unit: a reading that converts below the converted 2.2 is raised
                // to it, and one above the converted 25.0 is lowered to it.
                float min = 2.2f;
                min = GlucoseStats2.toDisplayUnit(min);
                float max = 25.0f;
                max = GlucoseStats2.toDisplayUnit(max);
                for (int i = 0; i < size; i++) {
                    float v = values.get(i).getGlucoseValue();
                    float bgValue = GlucoseStats2.toDisplayUnit(v);
                    if (bgValue < min) {
                        bgValue = min;
                    }

                    if (bgValue > max) {
                        bgValue = max;
                    }

                    // The value is overwritten in place, so the lists in groupedEntities, which
                    // are the same objects, now hold converted, clamped values, and
                    // computeDayStats reads those.
                    values.get(i).setGlucoseValue(bgValue);
                }
            }

            chartLists.add(values);

            MultiDayDateBean bean = new MultiDayDateBean();
            // The key is parsed back with the same pattern that produced it, giving the date whose
            // day bounds the bean stores.
            SimpleDateFormat sdf = new SimpleDateFormat(decodeString(0, 10, 2161));
            Date date = null;
            try {
                date = sdf.parse(key);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bean.setStartMills(DateUtils2.startOfDay(date).getTime());
            bean.setEndMills(DateUtils2.endOfDay(date).getTime());
            // Every bean starts selected, so computeDayStats includes every day.
            bean.setSelect(true);
            // dayIndex indexes chartColors, so the number of days must stay within that array.
            // dayCount is set from it before the stats are computed.
            bean.setBgColor(BloodGlucoseChartUtil.chartColors[dayIndex]);
            bean.setDate(key);
            beans.add(bean);
            dayIndex++;
        }

        dayCount = dayIndex;
        // Runs on this worker thread before the UI update below is queued.
        computeDayStats(beans);

        // dismissLoading ends the loading state that requestData started.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                MultiDayStackViewModel.this.dismissLoading();
                MultiDayStackViewModel.this.dateBeans.setValue(beans);
                MultiDayStackViewModel.this.chartData.setValue(chartLists);
            }
        });
    }

    /**
     * Each call starts its own thread; concurrent calls queue on the synchronized processEntities.
     */
    public final void processInBackground(List<BloodGlucoseEntity> entities) {
        new Thread(() -> processEntities(entities)).start();
    }

    /**
     * Replaced on every processEntities run; computeDayStats looks up each selected bean's date in
     * it.
     */
    public Map<String, List<BloodGlucoseEntity>> groupedEntities;

    /**
     * Both lists are sorted ascending by value. With an empty analysis map it returns and leaves
     * the interpretation fields unchanged.
     */
    public final void updateTirSummary(Map<String, Float> analysis, Map<String, Long> inGoalTimes) {
        ArrayList<Map.Entry<String, Float>> aList = new ArrayList<>(analysis.entrySet());
        ArrayList<Map.Entry<String, Long>> inGoalList = new ArrayList<>(inGoalTimes.entrySet());
        if (aList.isEmpty()) {
            return;
        }

        Collections.sort(aList, new Comparator<Map.Entry<String, Float>>() {
            public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
                return Float.compare(o1.getValue(), o2.getValue());
            }
        });

        Collections.sort(inGoalList, new Comparator<Map.Entry<String, Long>>() {
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return Long.compare(o1.getValue(), o2.getValue());
            }
        });

        // After the ascending sort, the last entry is the highest value. inGoalTimes must contain
        // this key, because unboxing a missing value throws, and computeDayStats catches that.
        String keyMax = aList.get(aList.size() - 1).getKey();
        // The value is scaled by 100, formatted with Locale.US so the decimal separator is a dot
        // that parseFloat accepts, then parsed back. For example, 0.8567 becomes 85.67 before
        // formatting.
        float mxFloat = Float.parseFloat(String.format(Locale.US, decodeString(10, 14, 3550), new Object[]{aList.get(aList.size() - 1).getValue() * 100}));
        String mxTir = mxFloat + decodeString(14, 15, 7484);
        long mxGoal = inGoalTimes.get(keyMax);

        // Elements 1 and 2 of the split are used, so the key must split into at least three parts.
        String[] sMax = keyMax.split(decodeString(15, 16, 1200));
        interpretation.setMaxTirDate(sMax[1] + decodeString(16, 17, 2191) + sMax[2] + decodeString(17, 18, 1843));
        interpretation.setMaxTirPercent(mxTir);
        // The duration is split as seconds: 5,430 gives 5,430 / 3,600 = 1 hour and (5,430 − 3,600)
        // / 60 = 30 minutes.
        long mxHour1 = mxGoal / 3600;
        long mxMin1 = (mxGoal - mxHour1 * 3600) / 60;
        interpretation.setMaxTirTime(mxHour1 + decodeString(18, 20, 11340) + mxMin1 + decodeString(20, 23, 2151));

        // The first entry is the lowest value; with a single day, the lowest and highest entries
        // are the same day.
        String keyMin = aList.get(0).getKey();
        float mnFloat = Float.parseFloat(String.format(Locale.US, decodeString(10, 14, 3550), new Object[]{aList.get(0).getValue() * 100}));
        String mnTir = mnFloat + decodeString(14, 15, 7484);
        long mnGoal = inGoalTimes.get(keyMin);

        String[] sMin = keyMin.split(decodeString(15, 16, 1200));
        interpretation.setMinTirDate(sMin[1] + decodeString(16, 17, 2191) + sMin[2] + decodeString(17, 18, 1843));
        interpretation.setMinTirPercent(mnTir);
        long mnHour = mnGoal / 3600;
        long mnMin = (mnGoal - mnHour * 3600) / 60;
        interpretation.setMinTirTime(mnHour + decodeString(18, 20, 11340) + mnMin + decodeString(20, 23, 2151));
    }

    /**
     * Only selected beans are measured. The per-day results are keyed by the bean's date string,
     * which must exist in groupedEntities.
     */
    public void computeDayStats(List<MultiDayDateBean> beans) {
        try {
            final Map<String, Float> analysis = new HashMap<>();
            final Map<String, Long> inGoalTimes = new HashMap<>();
            final Map<String, Float> avgMap = new HashMap<>();
            final Map<String, Integer> inLowMap = new HashMap<>();
            List<BloodGlucoseEntity> glucoseEntities = new ArrayList<>();
            int time = 0;
            for (MultiDayDateBean bean : beans) {
                String key = bean.getDate();
                if (bean.isSelect()) {
                    List<BloodGlucoseEntity> entities = groupedEntities.get(key);
                    float[] sample = new float[entities.size()];
                    int inLowCount = 0;
                    float[] rates = new float[5];
                    long[] durations = new long[5];
                    // A threshold of 0 turns off the low-reading count.
                    float lowValue = AppState.getLowThreshold();
                    for (int i = 0; i < entities.size(); i++) {
                        BloodGlucoseEntity bloodGlucoseEntity = entities.get(i);
                        if (lowValue != 0.0f && bloodGlucoseEntity.getGlucoseValue() < lowValue) {
                            inLowCount++;
                        }
                        sample[i] = bloodGlucoseEntity.getGlucoseValue();
                        glucoseEntities.add(bloodGlucoseEntity);
                    }
                    inLowMap.put(key, inLowCount);
                    // Fills two five-slot arrays from the day's samples; slot 2 of each is kept
                    // per day.
                    GlucoseMetrics.fillTirArrays(sample, rates, durations);
                    analysis.put(key, rates[2]);
                    inGoalTimes.put(key, durations[2]);
                    // The result of calcStd is passed as the second argument of calcMage.
                    float max = JniUtils.calcStd(sample);
                    avgMap.put(key, JniUtils.calcMage(sample, max));
                    // Adds each selected day's span in whole hours, truncated by integer division.
                    time += (int) ((bean.getEndMills() - bean.getStartMills()) / (3600L * 1000));
                }
            }
            interpretation.setTime(time);

            // When no day is selected, the summary is cleared instead of built.
            if (glucoseEntities.isEmpty()) {
                interpretationText.postValue("");
            } else {
                updateTirSummary(analysis, inGoalTimes);
                updateInterpretation();
            }
        } catch (Exception e) {
            // Any exception above is only logged, so the interpretation can be left partly
            // updated.
            LogUtils.d(decodeString(23, 27, 2621), e.getMessage());
        }
    }

    @Override
    public MultiDayStackModel createModel() {
        return new MultiDayStackModel(this);
    }

    /**
     * Does nothing when there is no device or its name is empty.
     */
    public void requestData() {
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity == null) {
            return;
        }
        if (NullEmptyUtils.isEmpty7(deviceEntity.getDeviceName())) return;
        dayCount = 0;

        showLoading(decodeString(27, 38, 7839));

        model.loadGlucoseData(new ResponseCallback<List<BloodGlucoseEntity>>() {
            @Override
            public void response(@Nullable List<BloodGlucoseEntity> result) {
                // A null or empty result ends the loading state without starting any processing.
                if (NullEmptyUtils.isEmpty5(result)) {
                    MultiDayStackViewModel.this.dismissLoading();
                    return;
                }

                loadEntitiesFor(MultiDayStackViewModel.this, result);
            }
        });
    }

    /**
     * Joins the six stored max and min fields into one description, but posts an empty string
     * unless more than one day was grouped.
     */
    public final void updateInterpretation() {
        if (interpretation == null) {
            return;
        }
        String description = decodeString(38, 72, 2740) + interpretation.getMaxTirDate() + decodeString(72, 91, 794) + interpretation.getMaxTirPercent() + decodeString(91, 93, 7977) + interpretation.getMaxTirTime()
                + decodeString(93, 96, 3792) + interpretation.getMinTirDate() + decodeString(96, 115, 11232) + interpretation.getMinTirPercent() + decodeString(91, 93, 7977) + interpretation.getMinTirTime() + decodeString(115, 117, 6825);
        String text = "";
        if (dayCount > 1) {
            text = description;
        }
        interpretationText.postValue(text);
    }

    public MultiDayStackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must exist before processing, since processEntities and computeDayStats write to it
        // directly.
        interpretation = new ChartInterpretationEntity();
    }
}
