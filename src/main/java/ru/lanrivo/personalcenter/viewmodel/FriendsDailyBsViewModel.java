/*
 * Shows one day of a followed friend's glucose readings and activity records. selectedDate drives
 * everything: onDayNavClick shifts it by one day, then recomputes the day bounds and the label,
 * rebuilds the glucose list from dailyDataList, fetches punch records through the model and logs
 * an analytics event. Callers must set dailyDataList, friendUserId and hasFriendUser beforehand,
 * and loadPunchRecords does nothing while hasFriendUser is false. Results reach the view through
 * glucoseList, summaryText, dateLabel and actionRecordList.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.DataCache;
import unnamed.DateUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

public class FriendsDailyBsViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    private static short[] $ = {2033, 2034, 2033, 12136, 12153, 12153, 12100, 12134, 12141, 12140, 12133, 12118, 12159,
            12136, 12155, 776, 796, 775, 779, 768, 778, 807, 778, 817, 792, 783, 796, 2159, 2172, 2151, 2154, 2173,
            2144, 2150, 2151, 2116, 2150, 2157, 2172, 2149, 2156, 2119, 2152, 2148, 2156, 2134, 2175, 2152, 2171, 11275,
            11292, 11293, 11293, 11270, 11271, 11303, 11272, 11268, 11276, 11318, 11295, 11272, 11291, 3401, 3401, 3401,
            3401, 3357, 3453, 3453, 3357, 3412, 3412, 8046, 8045, 8046, 3366, 26274, 26760, -31443, 29115, 31465, 26276,
            29069, 24250, 17588, 21405, 11231, 11231, 11197, 11254, 11254, 23};
    public ObservableString<String> dateLabel = new ObservableString<>("");
    public MutableEvent<ArrayList<BloodGlucoseEntity>> glucoseList = new MutableEvent<>();
    public ObservableString<String> summaryText = new ObservableString<>($(0, 3, 2012));
    public MutableEvent<List<ActionRecordEntity>> actionRecordList = new MutableEvent<>();
    /**
     * Set from outside; buildGlucoseList looks in it for the entry whose formatted date matches
     * selectedDate.
     */
    public List<FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO> dailyDataList;
    public boolean hasFriendUser;
    /**
     * Epoch millis of the day being shown; each nav tap moves it by exactly 86,400,000 ms.
     */
    public long selectedDate;
    /**
     * Written only by updateDayRange; loadPunchRecords computes its own bounds rather than reading
     * these.
     */
    public long dayStartMillis;
    public long dayEndMillis;
    public String friendUserId;

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public FriendsDailyBsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * Sends event 29 with two parallel arrays in which keys from the table pair by position with
     * the current user id, friendUserId, type and action, so both arrays must keep the same order.
     */
    public final void reportDailyAction(String type, String action) {
        AnalyticsTracker.INSTANCE.logSecondaryEvent(
                29,
                new String[]{
                        $(3, 15, 12041),
                        $(15, 27, 878),
                        $(27, 49, 2057),
                        $(49, 63, 11369)
                },
                new String[]{
                        AppState.getUserId(),
                        friendUserId,
                        type,
                        action
                }
        );
    }

    public void buildGlucoseList() {
        // Both dates are formatted with the same pattern, so string equality compares calendar
        // days rather than exact times.
        String datePattern = $(63, 73, 3376);
        String currentDateStr = TimeFormatter.formatDate(selectedDate, datePattern);
        ArrayList<BloodGlucoseEntity> list = new ArrayList<>();
        // summaryText is reset before the emptiness check, so the reset applies even when there is
        // no daily data and glucoseList is not posted.
        summaryText.set($(73, 76, 8003));
        if (NullEmptyUtils.isEmptyList(dailyDataList)) {
            return;
        }
        for (FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO dailyData : dailyDataList) {
            String dtStr = TimeFormatter.formatDate(dailyData.getDateTime(), datePattern);
            if (!dtStr.equals(currentDateStr)) continue;
            for (FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO.DataDTO data : dailyData.getData()) {
                BloodGlucoseEntity bg = new BloodGlucoseEntity();
                bg.setProcessedTimeMill(data.getT());
                bg.setAlarmStatus(1);
                // Effective readings parse v as a float (a non-numeric v throws
                // NumberFormatException) with alarm status 1. Ineffective ones get 10.0 and status
                // 2, which replaces the status set two lines earlier.
                float glucoseValue = data.isEffective() ? Float.parseFloat(data.getV()) : 10.0f;
                bg.setGlucoseValue(glucoseValue);
                bg.setAlarmStatus(data.isEffective() ? 1 : 2);
                list.add(bg);
            }
            // The summary becomes the matching day's TIR scale plus a one-character suffix, and
            // break stops at the first matching day, so later entries with the same date are
            // ignored.
            summaryText.set(dailyData.getTirScale() + $(76, 77, 3331));
            break;
        }
        // Posted even when no day matched, in which case the list is empty.
        glucoseList.setValue(list);
    }

    public void updateDayRange() {
        dayStartMillis = DateUtils2.startOfDay(new Date(selectedDate)).getTime();
        dayEndMillis = DateUtils2.endOfDay(new Date(selectedDate)).getTime();
    }

    public void loadPunchRecords(String friendId, long date) {
        if (!hasFriendUser) {
            return;
        }
        // The bounds are sent as decimal strings of epoch millis covering the day that contains
        // date.
        String start = DateUtils2.startOfDay(new Date(date)).getTime() + "";
        String end = DateUtils2.endOfDay(new Date(date)).getTime() + "";
        model.getFollowFriendPunch(friendId, start, end, new ResultCallback2<List<FollowFriendPunchEntity>, Object>() {
            private static short[] $ = {1376, 1392, 1389, 1379, 1382, 1373, 1377, 1379, 1393, 1398, 1373, 1382, 1379,
                    1387, 1390, 1403, 1373, 1380, 1389, 1390, 1390, 1389, 1397, 1373, 1380, 1392, 1387, 1383, 1388,
                    1382, 1373, 1394, 1399, 1388, 1377, 1386, 21792, -23705, -28064, -27695, -27480, 18896, -31848,
                    24563, 32328, 32030, 32095, 30366, -25127};

            // Decodes an XOR-obfuscated string from the table above.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(List<FollowFriendPunchEntity> data, String msg) {
                // The raw response is cached under a fixed key before conversion, even when it is
                // null or empty.
                DataCache.get(getAppContext()).put($(0, 36, 1282), data);
                List<ActionRecordEntity> list = new ArrayList<>();
                if (NullEmptyUtils.isNotEmptyList(data)) {
                    for (FollowFriendPunchEntity r : data) {
                        ActionRecordEntity entity = new ActionRecordEntity();
                        int type = r.getType();
                        entity.setType(type);
                        entity.setStartTime(r.getActionStartTime());
                        entity.setEndTime(r.getActionEndTime());
                        // The default label equals type 3's label, so types outside 1–6 show the
                        // same name as type 3.
                        String label = $(36, 38, 8200);
                        if (type == 1) label = $(38, 40, 2830);
                        else if (type == 2) label = $(40, 42, 7032);
                        else if (type == 3) label = $(36, 38, 8200);
                        else if (type == 4) label = $(42, 45, 872);
                        else if (type == 5) label = $(45, 47, 2687);
                        else if (type == 6) label = $(47, 49, 5529);
                        entity.setName(label);
                        list.add(entity);
                    }
                    // Sorts ascending by start time using comparisons rather than subtraction,
                    // which avoids long overflow.
                    Collections.sort(list, (o1, o2) -> o1.getStartTime() > o2.getStartTime() ? 1 :
                            (o1.getStartTime() == o2.getStartTime() ? 0 : -1));
                }
                // An empty list is posted when the response is null or empty, which clears the
                // previous records; failures below post nothing, so the old records stay.
                actionRecordList.setValue(list);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void onDayNavClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_before_day) {
            // 24*60*60*1000 is 86,400,000, so for example 1,000,000,000,000 becomes
            // 999,913,600,000.
            selectedDate -= 24 * 60 * 60 * 1000;
            // The steps run in order: bounds, label, glucose list from the stored daily data,
            // network fetch, then logging. Both directions share the first action argument and
            // differ only in the second.
            updateDayRange();
            updateDateLabel(selectedDate);
            buildGlucoseList();
            loadPunchRecords(friendUserId, selectedDate);
            reportDailyAction($(77, 81, 3437), $(81, 84, 10404));
            return;
        }
        if (id == R.id.tv_next_day) {
            selectedDate += 24 * 60 * 60 * 1000;
            updateDayRange();
            updateDateLabel(selectedDate);
            buildGlucoseList();
            loadPunchRecords(friendUserId, selectedDate);
            reportDailyAction($(77, 81, 3437), $(84, 87, 2740));
        }
    }

    public void updateDateLabel(long millis) {
        // The label is the formatted date, a one-character separator and the time of day of
        // millis.
        String datePart = TimeFormatter.formatDate(millis, $(87, 92, 11154));
        String timePart = TimeFormatter.formatTime(millis);
        dateLabel.set(datePart + $(92, 93, 55) + timePart);
    }
}
