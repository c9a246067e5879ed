/*
 * Builds a new action record for a calendar repeat event and hands it to the listener once a
 * record query for the start time answers. Type 1 makes a food record whose event type depends on
 * which time window startTime falls in and on which food records already exist; type 2 makes a
 * sports record, 3 a medications record, and every other value an insulin record. Both branches
 * query through ActionRecordHelper with the same flags and startTime, and only the callback sets
 * the record's fields.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

public class ActionRecordScheduler {

    /**
     * Rebuilds text from encodedStrings: the slice from start up to, but not including, end is
     * read and each value is XORed with key, so decodeString(10, 16, k) yields six characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] mChars = new char[end - start];
        for (int _i = 0; _i < end - start; _i++) {
            mChars[_i] = (char) (encodedStrings[start + _i] ^ key);
        }
        return new String(mChars);
    }

    public static void schedule(
            final Context context,
            final long startTime,
            final int calendarRepeatEventType,
            final DefaultRecordLoadedListener defaultRecordLoadedListener
    ) {
        if (calendarRepeatEventType == 1) {
            // startTime is formatted with a pattern from the table, and the result is the prefix
            // for the three boundaries parsed below.
            String dinnerTime = TimeFormatter.format(startTime, decodeString(0, 10, 2893));

            final String startDate = dinnerTime + decodeString(10, 16, 7041);
            String format = decodeString(16, 32, 5045);
            final long startTimeLong = DateUtils2.parseMillis(startDate, format);
            // The two later boundaries join the formatted prefix, a one-character separator and
            // the breakfast or lunch end time from AppState, and they are parsed with the same
            // format as startTimeLong.
            final long startNoonTime =
                    TimeFormatter.parseTime(dinnerTime + decodeString(32, 33, 2140) + AppState.getBreakfastEndTime(), format);
            final long startDinnerTime =
                    TimeFormatter.parseTime(dinnerTime + decodeString(32, 33, 2140) + AppState.getLunchEndTime(), format);
            final String mealType;
            // Windows are half-open: a start exactly at startNoonTime falls in the second window,
            // and anything before startTimeLong or at or after startDinnerTime takes the third
            // type.
            if (startTime >= startTimeLong && startTime < startNoonTime) {
                mealType = decodeString(33, 35, 9075);
            } else if (startTime >= startNoonTime && startTime < startDinnerTime) {
                mealType = decodeString(35, 37, 7737);
            } else {
                mealType = decodeString(37, 39, 4683);
            }
            // Queries FOOD records for startTime; the record is built inside the callback, so the
            // listener is called only from onResult.
            ActionRecordHelper.queryRecords(
                    true, "",
                    "", startTime, ActionRecordEnum.FOOD.getType(), new ActionRecordCallback() {
                        // This callback decodes from its own table, separate from the outer
                        // encodedStrings.
                        private static short[] encodedStrings = {31256, -31406, 19171, -25122, 31424, -31175};

                        private static String decodeString(int start, int end, int key) {
                            char[] mChars = new char[end - start];
                            for (int _i = 0; _i < end - start; _i++) {
                                mChars[_i] = (char) (encodedStrings[start + _i] ^ key);
                            }
                            return new String(mChars);
                        }

                        @Override
                        public void onResult(boolean isClockIn, List<ActionRecordEntity> entityList) {
                            List<ActionRecordEntity> firstTypeRecords = new ArrayList<>();
                            List<ActionRecordEntity> secondTypeRecords = new ArrayList<>();
                            List<ActionRecordEntity> thirdTypeRecords = new ArrayList<>();
                            // When isNotEmpty reports no records, the three lists stay empty, so a
                            // matching meal type is kept below.
                            boolean hasRecords = NullEmptyUtils.isNotEmpty(entityList);
                            String thirdType = decodeString(0, 2, 7234);
                            String secondType = decodeString(2, 4, 1230);
                            String firstType = decodeString(4, 6, 7977);
                            if (hasRecords) {
                                for (ActionRecordEntity actionRecordEntity : entityList) {
                                    String eventType = actionRecordEntity.getEventType();
                                    // Records with an empty event type, or one that matches none
                                    // of the three types, go into no list.
                                    if (NullEmptyUtils.isNotEmpty(eventType)) {
                                        if (eventType.equals(firstType)) {
                                            firstTypeRecords.add(actionRecordEntity);
                                        } else if (eventType.equals(secondType)) {
                                            secondTypeRecords.add(actionRecordEntity);
                                        } else if (eventType.equals(thirdType)) {
                                            thirdTypeRecords.add(actionRecordEntity);
                                        }
                                    }
                                }
                            }
                            ActionRecordEntity actionRecordEntity = new ActionRecordEntity();
                            actionRecordEntity.setStartTime(startTime);
                            // Every path sets the event type either to mealType or to the
                            // common_extra_meals1 string, which is also the fallback when the
                            // matching list is not empty or mealType matches none of the three
                            // types.
                            if (mealType.equals(context.getString(ru.lanrivo.common.R.string.common_extra_meals1))) {
                                actionRecordEntity.setEventType(
                                        context.getString(ru.lanrivo.common.R.string.common_extra_meals1));
                            }
                            // A meal type is kept only while no record of that type exists yet
                            else if (mealType.equals(firstType)
                                    && NullEmptyUtils.isEmpty(firstTypeRecords)
                                    || (mealType.equals(secondType)
                                    && NullEmptyUtils.isEmpty(secondTypeRecords))
                                    || (mealType.equals(thirdType)
                                    && NullEmptyUtils.isEmpty(thirdTypeRecords))) {
                                actionRecordEntity.setEventType(mealType);
                            } else {
                                actionRecordEntity.setEventType(
                                        context.getString(ru.lanrivo.common.R.string.common_extra_meals1));
                            }
                            // These fields are set for every food record whatever the query
                            // returned; the one-hour repeat flag is added only when the query
                            // reports a clock-in.
                            actionRecordEntity.setWearClockIn(1);
                            actionRecordEntity.setType(ActionRecordEnum.FOOD.getType());
                            actionRecordEntity.setName(ActionRecordEnum.FOOD.getName());
                            actionRecordEntity.setUserId(AppState.getUserId());
                            if (isClockIn) {
                                actionRecordEntity.setOneHoursRepeatClockIn(1);
                            }
                            defaultRecordLoadedListener.onRecordLoaded(actionRecordEntity);
                        }
                    });
        } else {
            final String typeName;
            final int typeCode;
            // Only 2 and 3 are matched here, so 0, negative numbers and any other value produce an
            // insulin record.
            if (calendarRepeatEventType == 2) {
                typeCode = ActionRecordEnum.SPORTS.getType();
                typeName = ActionRecordEnum.SPORTS.getName();
            } else if (calendarRepeatEventType == 3) {
                typeCode = ActionRecordEnum.MEDICATIONS.getType();
                typeName = ActionRecordEnum.MEDICATIONS.getName();
            } else {
                typeCode = ActionRecordEnum.INSULIN.getType();
                typeName = ActionRecordEnum.INSULIN.getName();
            }
            // The returned list is not read in this branch; only the clock-in flag from the query
            // affects the record.
            ActionRecordHelper.queryRecords(true, "", "", startTime,
                    typeCode, new ActionRecordCallback() {
                        @Override
                        public void onResult(boolean isClockIn, List<ActionRecordEntity> entityList) {
                            ActionRecordEntity actionRecordEntity = new ActionRecordEntity();
                            actionRecordEntity.setWearClockIn(1);
                            actionRecordEntity.setType(typeCode);
                            actionRecordEntity.setName(typeName);
                            actionRecordEntity.setUserId(AppState.getUserId());
                            actionRecordEntity.setStartTime(startTime);
                            if (isClockIn) {
                                actionRecordEntity.setOneHoursRepeatClockIn(1);
                            }
                            defaultRecordLoadedListener.onRecordLoaded(actionRecordEntity);
                        }
                    });
        }
    }

    /**
     * Character codes for the outer decodeString; each caller picks its own slice and key.
     */
    private static short[] encodedStrings = {2868, 2868, 2868, 2868, 2912, 2816, 2816, 2912, 2857, 2857, 7073, 7089, 7089, 7099, 7089, 7089, 5068, 5068, 5068, 5068, 5016, 5112, 5112, 5016, 5073, 5073, 5013, 5117, 5117, 5007, 5080, 5080, 2172, 18074, -17821, 20500, -30935, 29713, -29861};
}
