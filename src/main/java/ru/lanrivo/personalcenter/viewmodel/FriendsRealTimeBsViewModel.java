/*
 * Holds a followed friend's activity records for the current day and a selectable time range.
 * loadRealTimeRecords fetches today's records through the model, caches the raw response, and
 * turns each entry into a labelled ActionRecordEntity sorted by start time, stored both in
 * realTimeRecords and in sortedRecords. onRangeClick maps a radio button to a month count, posts
 * it on rangeOption and re-posts the stored records so observers can redraw for the new range.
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
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.DataCache;
import unnamed.DateUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class FriendsRealTimeBsViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    private static short[] $ = {3703, 3700, 3703};
    public MutableEvent<Integer> rangeOption = new MutableEvent<>();
    /**
     * Starts at 3, the same value that rb_six selects.
     */
    public int timeRangeMonths = 3;
    public ObservableString<String> friendName = new ObservableString<>($(0, 3, 3674));
    /**
     * Keeps the last converted list so onRangeClick can re-post it without a new request.
     */
    public ObservableString<List<ActionRecordEntity>> realTimeRecords = new ObservableString<>();
    public MutableEvent<List<ActionRecordEntity>> sortedRecords = new MutableEvent<>();

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public FriendsRealTimeBsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void loadRealTimeRecords(String friendId) {
        // The range is always the calendar day containing the moment of the call.
        long now = System.currentTimeMillis();
        String start = DateUtils2.startOfDay(new Date(now)).getTime() + "";
        String end = DateUtils2.endOfDay(new Date(now)).getTime() + "";
        model.getFollowFriendPunch(friendId, start, end, new ResultCallback2<List<FollowFriendPunchEntity>, Object>() {
            private static short[] $ = {5818, 5802, 5815, 5817, 5820, 5767, 5819, 5817, 5803, 5804, 5767, 5820, 5817,
                    5809, 5812, 5793, 5767, 5822, 5815, 5812, 5812, 5815, 5807, 5767, 5822, 5802, 5809, 5821, 5814,
                    5820, 5767, 5800, 5805, 5814, 5819, 5808, 25087, -26696, -26932, -26755, -28786, 21238, -26537,
                    17468, 25991, 32047, 32110, 17765, -20958};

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
                // The response is cached as-is under a fixed 36-character key, even when it is
                // null or empty.
                DataCache.get(getAppContext()).put($(0, 36, 5848), data);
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
                        String label = $(36, 38, 5335);
                        if (type == 1) label = $(38, 40, 4002);
                        else if (type == 2) label = $(40, 42, 94);
                        else if (type == 3) label = $(36, 38, 5335);
                        else if (type == 4) label = $(42, 45, 6311);
                        else if (type == 5) label = $(45, 47, 2638);
                        else if (type == 6) label = $(47, 49, 9826);
                        entity.setName(label);
                        list.add(entity);
                    }
                    // Sorts ascending by start time using comparisons, which avoids long overflow.
                    Collections.sort(list, (o1, o2) -> o1.getStartTime() > o2.getStartTime() ? 1 :
                            (o1.getStartTime() == o2.getStartTime() ? 0 : -1));
                }
                // realTimeRecords keeps the list for later re-posting and sortedRecords notifies
                // observers now. On failure or error neither is touched.
                realTimeRecords.set(list);
                sortedRecords.setValue(list);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void onRangeClick(View view) {
        int id = view.getId();
        // rb_six gives 3, rb_twelve 6, rb_twenty_four 12 and rb_forty_eight 24.
        if (id == R.id.rb_six) {
            timeRangeMonths = 3;
        } else if (id == R.id.rb_twelve) {
            timeRangeMonths = 6;
        } else if (id == R.id.rb_twenty_four) {
            timeRangeMonths = 12;
        } else if (id == R.id.rb_forty_eight) {
            timeRangeMonths = 24;
        }
        // Posted for any id; an unknown id keeps the previous timeRangeMonths.
        rangeOption.setValue(timeRangeMonths);
        // Records are re-posted only when non-empty, so an unset or empty list sends nothing.
        if (NullEmptyUtils.isNotEmptyList(realTimeRecords.get())) {
            sortedRecords.setValue(realTimeRecords.get());
        }
    }
}
