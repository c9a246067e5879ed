/*
 * Helpers for action records: checking whether a day's stored records for the current user hold
 * another action within an hour of a given time, optionally after a confirmation dialog, and
 * turning life-event DTOs into record entities sorted by start time. queryRecords runs the
 * database query and decides the duplicate flag. It then calls the callback directly or routes it
 * through showDialog and showConfirmDialog, which fire it only on confirm. convertRecords relies
 * on compareByStartTime for its ordering.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

public class ActionRecordHelper {

    public static void queryRecords(boolean silent, String actionId, String recordsTip, long time, int type,
            ActionRecordCallback callback) {
        // The query window is the whole calendar day that contains time, so the one-hour check
        // below never sees records from neighbouring days: for a time of 00:10, a record at 23:40
        // the day before is outside the query.
        long min = DateUtils2.startOfDay(new Date(time)).getTime();
        long max = DateUtils2.endOfDay(new Date(time)).getTime();
        // Results arrive through the observer, so callback runs later, not before queryRecords
        // returns.
        Callbacks.observe(AppDatabase.getInstance().actionRecordDao().getActionRecord(AppState.getUserId(),
                min, max, type), new ResponseCallback<List<ActionRecordEntity>>() {
            @Override
            public void response(@Nullable List<ActionRecordEntity> records) {
                // When nothing is found the flag is always false; silent mode passes null, while
                // non-silent mode with no tip passes the empty or null list itself.
                if (NullEmptyUtils.isEmpty5(records)) {
                    if (silent) {
                        callback.onResult(false, null);
                    } else {
                        if (NullEmptyUtils.isEmpty7(recordsTip)) {
                            callback.onResult(false, records);
                        } else {
                            showDialog(callback, false, recordsTip, null);
                        }
                    }
                } else {
                    // Only records whose repeat flag is 0 take part in the duplicate test; records
                    // with any other flag are still handed on but never set isDuplicate.
                    List<ActionRecordEntity> limits = new ArrayList<>();
                    for (ActionRecordEntity entity : records) {
                        if (entity.getOneHoursRepeatClockIn() == 0) {
                            limits.add(entity);
                        }
                    }
                    boolean isDuplicate = false;
                    if (NullEmptyUtils.isNotEmpty(limits)) {
                        for (ActionRecordEntity entity : limits) {
                            // A record counts as the same action only when both ids are non-empty
                            // and equal; a null or empty id on either side makes it count as
                            // another action. Example: time 10:00 and a record with a different id
                            // starting at 10:45 differ by 2,700,000 ms, within 3,600,000, so it is
                            // a duplicate; a start at 11:01 is not.
                            String referenceId = entity.getActionId();
                            long startTs = entity.getStartTime();
                            // Another action recorded within one hour of the given time
                            if (!(NullEmptyUtils.isNotEmpty(referenceId) && NullEmptyUtils.isNotEmpty(actionId)
                                    && referenceId.equals(actionId)) && Math.abs(startTs - time) <= 60 * 60 * 1000) {
                                isDuplicate = true;
                                break;
                            }
                        }
                    }

                    // The full records list, not just the filtered one, goes to the callback.
                    if (silent) {
                        callback.onResult(isDuplicate, records);
                    } else {
                        if (NullEmptyUtils.isEmpty7(recordsTip)) {
                            callback.onResult(isDuplicate, records);
                        } else {
                            // Through the dialog the callback fires only on confirm; cancelling
                            // drops the result entirely.
                            showDialog(callback, isDuplicate, recordsTip, records);
                        }
                    }
                }
            }
        });
    }

    public static void showDialog(ActionRecordCallback mModel, boolean hint, String content, List<ActionRecordEntity> merge) {
        showConfirmDialog(mModel, hint, content, merge);
    }

    /**
     * Builds the dialog on whatever activity is on top at call time, with an empty title and the
     * given content; the confirm action forwards hint and merge unchanged to the callback.
     */
    public static void showConfirmDialog(ActionRecordCallback mModel, boolean hint, String content, List<ActionRecordEntity> merge) {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        new PopupBuilder.Builder(activity)
                .asConfirm("", content, activity.getString(R.string.common_cancel), activity.getString(
                        R.string.common_confirm), new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mModel.onResult(hint, merge);
                    }
                }, () -> doNothing(), false)
                .show();
    }

    /**
     * No-op used as the dialog's cancel action.
     */
    public static void doNothing() {
    }

    /**
     * A null or empty input yields a new empty list. Each DTO must carry non-null action data,
     * since its event type is read unconditionally.
     */
    public static List<ActionRecordEntity> convertRecords(List<LifeEventEntity.RecordsDTO> records) {
        List<ActionRecordEntity> result = new ArrayList<>();
        Application application = com.blankj.utilcode.util.Utils.getApp();
        if (NullEmptyUtils.isNotEmpty(records)) {
            for (LifeEventEntity.RecordsDTO recordsDTO : records) {
                LifeEventEntity.RecordsDTO.ActionDataDTO dataDTO = recordsDTO.getActionData();
                ActionRecordEntity oneActionRecord = new ActionRecordEntity();
                int type = recordsDTO.getType();
                oneActionRecord.setType(type);
                oneActionRecord.setStartTime(recordsDTO.getActionStartTime());
                oneActionRecord.setEndTime(recordsDTO.getActionEndTime());
                oneActionRecord.setEventType(dataDTO.getEventType());
                // The display name comes from the type; any type not listed here gets the
                // body-status label.
                if (type == ActionRecordEnum.FOOD.getType()) {
                    oneActionRecord.setName(application.getString(R.string.common_diet));
                } else if (type == ActionRecordEnum.SPORTS.getType()) {
                    oneActionRecord.setName(application.getString(R.string.bsmonitoring_motion));
                } else if (type == ActionRecordEnum.MEDICATIONS.getType()) {
                    oneActionRecord.setName(application.getString(R.string.bsmonitoring_medication));
                } else if (type == ActionRecordEnum.INSULIN.getType()) {
                    oneActionRecord.setName(application.getString(R.string.bsmonitoring_insulin));
                } else if (type == ActionRecordEnum.SLEEP.getType()) {
                    oneActionRecord.setName(application.getString(R.string.common_sleep));
                } else if (type == ActionRecordEnum.FINGER_BLOOD.getType()) {
                    oneActionRecord.setName(application.getString(R.string.common_finger_blood));
                } else {
                    oneActionRecord.setName(application.getString(R.string.common_body_status));
                }
                result.add(oneActionRecord);
            }
            // 按照开始时间排序
            Collections.sort(result, (o1, o2) -> compareByStartTime(o1, o2));
        }
        return result;
    }

    /**
     * Returns -1, 0 or 1 by comparing the longs directly, avoiding the overflow that casting their
     * difference to int could cause. Equal start times compare as 0, and the standard list sort is
     * stable, so such records keep their input order.
     */
    public static int compareByStartTime(ActionRecordEntity o1, ActionRecordEntity o2) {
        if (o1.getStartTime() > o2.getStartTime()) {
            return 1;
        } else if (o1.getStartTime() == o2.getStartTime()) {
            return 0;
        } else {
            return -1;
        }
    }
}
