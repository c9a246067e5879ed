/*
 * Builds a history of glucose alarm readings for the current device, grouped by a time key.
 * onCreate caches the low and high thresholds from AppState. loadAlarmRecords fetches readings by
 * device name, and a background task groups them by a key formatted from each reading's processed
 * time. The task keeps only readings past the requested threshold with alarm status 1, 5 or 6, and
 * clamps extreme values. The grouped map, sorted with keys in descending order, or null when
 * nothing matches, is published through alarmRecords. onCreate must run before loading, because a
 * threshold left at 0 disables its filter.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

import unnamed.AppState;
import unnamed.DateUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResponseCallback;
import unnamed.TimeFormatter;

/**
 * 血糖报警记录 ViewModel
 */
public class BloodGlucoseAlarmRecordViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    /**
     * Holds masked characters. Slice [0, 11) gives the loading text and slice [11, 13) gives the
     * log tag.
     */
    private static short[] ENCODED = {944, 919, 916, 999, 996, 912, 925, 919, 1929, 1929, 1929, 44, -5649};
    public MutableEvent<Map<String, List<BloodGlucoseEntity>>> alarmRecords = new MutableEvent<>();
    /**
     * Cleared at the start of each background run and otherwise only exposed through
     * getGroupedRecords.
     */
    public List<Map<String, List<BloodGlucoseEntity>>> groupedRecords = new ArrayList<>();
    /**
     * A value of 0 disables the matching filter in the background task, so that alarm type then
     * yields no readings.
     */
    public float lowThreshold;
    public float highThreshold;

    // Rebuilds an XOR-masked string from ENCODED[start, end).
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public BloodGlucoseAlarmRecordViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * type 1 selects low alarms and type 2 selects high alarms. Any other value matches nothing,
     * so sortByDateDesc returns null and alarmRecords receives null.
     */
    public void loadAlarmRecords(int type) {
        // Without a current device the method returns before showLoading, so no indicator is left
        // on screen.
        if(DeviceManager.getInstance().getDeviceEntity() == null) return;
        showLoading(decode(0, 11, 1959));
                model.loadBloodGlucose(DeviceManager.getInstance().getDeviceEntity().getDeviceName(), new ResponseCallback<List<BloodGlucoseEntity>>() {
                    @Override
                    public void response(@Nullable List<BloodGlucoseEntity> list) {
                        loadRecords(type, list);
                    }
                });
    }

    private void loadRecords(int type, List<BloodGlucoseEntity> records) {
        // An empty or null list only dismisses the indicator and publishes nothing.
        if (NullEmptyUtils.isEmpty(records)){
            dismissLoading();
        }else {
            // executeByCached runs doInBackground on a pooled thread and delivers onSuccess on the
            // main thread, which is why setValue can be used there.
            ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Map<String, List<BloodGlucoseEntity>>>() {
                // Holds the masked formatting pattern, which is decoded as slice [0, 10) with key
                // 6009.
                private static short[] TASK_ENCODED = {5888, 5888, 5888, 5888, 5974, 5940, 5940, 5974, 5917, 5917};

                // Rebuilds an XOR-masked string from TASK_ENCODED[start, end).
                private static String decodeTask(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (TASK_ENCODED[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public Map<String, List<BloodGlucoseEntity>> doInBackground() throws Throwable {
                    groupedRecords.clear();
                    // Reverses the list the model handed over in place. Within each group,
                    // readings therefore appear in the reverse of the input order.
                    Collections.reverse(records);
                    // The LinkedHashSet drops duplicate keys, so each time key is processed once,
                    // in first-seen order.
                    Set set = new LinkedHashSet<>();
                    String pattern = decodeTask(0, 10, 6009);
                    for (BloodGlucoseEntity bloodGlucoseEntity : records) {
                        set.add(TimeFormatter.formatMillis(bloodGlucoseEntity.getProcessedTimeMill(), pattern));
                    }
                    Map<String, List<BloodGlucoseEntity>> linkedHashMap = new HashMap<>();
                    // Every key rescans all readings, so the work grows as keys times readings.
                    for (Object entry : set) {
                        List<BloodGlucoseEntity> matched = new ArrayList<>();
                        for (BloodGlucoseEntity bloodGlucoseEntity : records) {
                            // Keys were built with TimeFormatter, but membership is tested with
                            // DateUtils2. A reading joins a group only where both produce the same
                            // string for the same millis and pattern.
                            String formatMillis = DateUtils2.formatMillis(bloodGlucoseEntity.getProcessedTimeMill(), pattern);
                            // These values are captured before any clamping. setGlucoseValue
                            // changes the entity itself, not these locals.
                            float glucoseValue = bloodGlucoseEntity.getGlucoseValue();
                            int alarmStatus = bloodGlucoseEntity.getAlarmStatus();
                            if (((String) entry).equals(formatMillis)) {
                                // Values below the low threshold are clamped to 2.2 for display
                                if (type == 1 && lowThreshold != 0.0f && glucoseValue < lowThreshold && (alarmStatus == 1 || alarmStatus == 5 || alarmStatus == 6)) {
                                    if (glucoseValue < 2.2f) {
                                        bloodGlucoseEntity.setGlucoseValue(2.2f);
                                    }
                                    matched.add(bloodGlucoseEntity);
                                }
                                // Values above the high threshold are clamped to 25.0 for display
                                if (type == 2 && highThreshold != 0.0f && glucoseValue > highThreshold && (alarmStatus == 1 || alarmStatus == 5 || alarmStatus == 6)) {
                                    if (glucoseValue > 25.0f) {
                                        bloodGlucoseEntity.setGlucoseValue(25.0f);
                                    }
                                    matched.add(bloodGlucoseEntity);
                                }
                            }
                        }
                        // Keys with no matching readings are left out of the map entirely.
                        if (NullEmptyUtils.isNotEmpty(matched)) {
                            linkedHashMap.put((String) entry, matched);
                        }
                    }
                    return sortByDateDesc(linkedHashMap);
                }

                @Override
                public void onSuccess(Map<String, List<BloodGlucoseEntity>> stringListMap) {
                    // The indicator is dismissed before publishing, and the published map may be
                    // null.
                    dismissLoading();
                    alarmRecords.setValue(stringListMap);
                }
            });
        }
    }


    /**
     * Reverses natural String order, so "b" sorts before "a". Keys are ordered lexicographically,
     * not by parsed time.
     */
    public class TimeDescComparator implements Comparator<String> {

        @Override
        public int compare(String first, String second) {
            return second.compareTo(first);
        }
    }

    public Map<String, List<BloodGlucoseEntity>> sortByDateDesc(Map<String, List<BloodGlucoseEntity>> map) {
        // Returns null rather than an empty map when there is nothing to sort.
        if (map == null || map.isEmpty()) return null;
        // Keys are already unique in the source map, so putAll loses no entries.
        Map<String, List<BloodGlucoseEntity>> treeMap = new TreeMap<>(new TimeDescComparator());
        treeMap.putAll(map);
        return treeMap;
    }

    /**
     * Returns the live list instance, not a copy.
     */
    public static List getGroupedRecords(BloodGlucoseAlarmRecordViewModel viewModel) {
        return viewModel.groupedRecords;
    }

    public static float getLowThreshold(BloodGlucoseAlarmRecordViewModel viewModel) {
        return viewModel.lowThreshold;
    }

    public static float getHighThreshold(BloodGlucoseAlarmRecordViewModel viewModel) {
        return viewModel.highThreshold;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The thresholds are read once per onCreate, so later changes in AppState are seen only on
        // the next onCreate.
        highThreshold = AppState.getHighThreshold();
        lowThreshold = AppState.getLowThreshold();
        // Logs both thresholds under the decoded tag.
        com.blankj.utilcode.util.LogUtils.d(decode(11, 13, 25225), lowThreshold, highThreshold);
    }
}
