/*
 * Decides how a sleep record is saved once the user's existing sleep records for the queried span
 * arrive. Records are scanned in list order. The first one whose start time falls inside the range
 * given at construction becomes the view model's current record and triggers a delete-and-resubmit
 * prompt. Failing that, any record starting within one hour of the chosen sleep time marks the
 * save as a repeat. Every path ends either in that prompt or in saveSleepRecord on the same view
 * model and view.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.view.View;
import androidx.annotation.Nullable;

import java.util.List;

import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;

import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.ResponseCallback;

public class RecordQueryCallback implements ResponseCallback<List<ActionRecordEntity>> {
    private static short[] ENCODED = {17208, 24581, 31897, -28403, 19883, 20556, -7738, 18248, 31062, 20295, 30187, 31897,
            19883, 20944, -26804, 26652, -7738, 30949, 19180, 26276, -27282, 31897, 19883};

    public final SleepRecordViewModel viewModel;

    public final View view;
    /**
     * Inclusive bounds in epoch milliseconds, checked against each record's start time; they are
     * the day window from queryRecordsInRange, not the span passed to the query itself.
     */
    public final long rangeStart;
    public final long rangeEnd;

    // 还原编码存储的字符串
    private static String decode(int start, int end, int key) {
        // Builds a string of end minus start chars, each one the stored short at the same offset
        // XORed with key and cast to char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public RecordQueryCallback(SleepRecordViewModel viewModel, View view, long rangeStart, long rangeEnd) {
        this.viewModel = viewModel;
        this.view = view;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public void response(@org.jetbrains.annotations.Nullable @Nullable List<ActionRecordEntity> entities) {
        // With no records there is nothing to compare against, so the record is saved straight
        // away as a non-repeat.
        if (NullEmptyUtils.isEmpty5(entities)) { // 无记录
            viewModel.saveSleepRecord(view, false);
            return;
        }

        // 遍历记录判断是否在范围内/1小时内
        boolean inRange = false;
        boolean withinHour = false;
        // The in-range test wins over the one-hour test: the loop stops at the first in-range
        // record, and withinHour only reflects records seen before it, which no longer matter once
        // inRange is true.
        for (int i = 0; i < entities.size(); i++) {
            ActionRecordEntity record = entities.get(i);
            long startTime = record.getStartTime();

            if (startTime >= rangeStart && startTime <= rangeEnd) { // 在时间范围内
                SleepRecordViewModel.setCurrentRecord(viewModel, record); // 存储当前记录
                inRange = true;
                break;
            }

            // 60 * 60 * 1000 = 3,600,000 ms; a record starting 45 minutes from sleepStartTime
            // (2,700,000 ms apart) sets withinHour, and one 61 minutes away does not.
            if (Math.abs(startTime - viewModel.sleepStartTime) <= 60 * 60 * 1000) { // 1小时内
                withinHour = true;
            }
        }

        if (inRange) { // 已有记录（删除重提）
            PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            // Confirming goes through DeleteConfirmListener; cancelling leaves currentRecord set
            // and saves nothing.
            popupBuilder.asConfirmWithCancel("", decode(0, 23, 7882), new DeleteConfirmListener(RecordQueryCallback.this), new CancelListener(RecordQueryCallback.this)).show();
        } else if (withinHour) { // 间隔小于1小时记录
            viewModel.saveSleepRecord(view, true);
        } else { // 正常新增记录
            viewModel.saveSleepRecord(view, false);
        }
    }
}
