/*
 * Collects a physical-state record. setRecordTime stores the chosen timestamp and its formatted
 * text. saveRecord builds a localized summary from that text and the optional todayStatus, then
 * passes it with startTime to ActionRecordHelper. A SaveCallback carrying this view model, the dto
 * and the context handles the outcome. deleteRecord sends the record id through the model and, on
 * success, removes the local copy and closes the page. setRecordTime should run before saveRecord,
 * or startTime is still zero.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordHelper;
import unnamed.ActionRecordViewModel;
import unnamed.Analytics;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

public class HealthStatusRecordViewModel extends BaseViewModel<ActionRecordViewModel> {
    // XOR-encoded string data
    private static short[] ENCODED = {7123, 7123, 7123, 7123, 7047, 7143, 7143, 7047, 7118, 7118, 7050, 7138, 7138, 7056,
            7111, 7111, -6433, 3560, 3560, 1754, 1754, 1754, 1754, 1678, 1774, 1774, 1678, 1735, 1735, 1667, 1771, 1771,
            1689, 1742, 1742};
    /**
     * The pattern is decoded when the instance is created. SimpleDateFormat instances are not
     * thread-safe.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat(decode(0, 16, 7082));
    public ObservableString<String> recordTimeLive = new ObservableString<>();
    public ObservableString<String> eventDetailLive = new ObservableString<>("");
    public ObservableString<Integer> sceneTypeLive = new ObservableString<>(8); // 动作场景
    public long startTime;
    public String todayStatus;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public HealthStatusRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static accessor for startTime; it throws on a null view model.
     */
    public static long getStartTime(HealthStatusRecordViewModel viewModel) {
        return viewModel.startTime;
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * startTime keeps the raw timestamp used when saving, while recordTimeLive gets display text
     * from TimeFormatter with a decoded pattern.
     */
    public void setRecordTime(long timestamp) {
        startTime = timestamp;
        recordTimeLive.set(TimeFormatter.formatTime(timestamp, decode(19, 35, 1699)));
    }

    // 保存记录
    public void saveRecord(Context context, LifeEventEntity.RecordsDTO dto) {
        // The content is the localized record-time label, a separator and the time text. Only when
        // todayStatus is non-empty are a second decoded separator, the today-status label and its
        // value added.
        String separator = decode(16, 17, 6597);
        String content = getAppContext().getString(R.string.bsmonitoring_record_time) +
                separator + recordTimeLive.get();
        if (NullEmptyUtils.isNotEmpty(todayStatus)) {
            content = content + decode(17, 19, 3554) +
                    getAppContext().getString(R.string.bsmonitoring_today_status) +
                    separator + todayStatus;
        }
        // actionId is null when dto is null or its id is empty, and otherwise carries the existing
        // id to the helper.
        String actionId = dto != null && NullEmptyUtils.isNotEmpty(dto.getId()) ? dto.getId() : null;
        // SaveCallback keeps the dto and context so the result handler can tell a new entry (null
        // dto) from an edit.
        ActionRecordHelper.queryRecords(false, actionId, content, startTime, ActionRecordEnum.PHYSICAL_STATE.getType(), new SaveCallback(this, actionId, dto, context));
    }

    /**
     * dto must be non-null with an id. On success it shows the server message, removes the local
     * record by id, finishes the page and logs a page view. On failure it only shows a toast, and
     * errors are silent.
     */
    public void deleteRecord(LifeEventEntity.RecordsDTO dto) {
        model.submitFeedback(dto.getId(), new ResultCallback2<String, Object>() {
            // XOR-encoded string data
            private final short[] encoded = {-25125, 23587, 25030, 17093, 28963, 16401};

            // Same XOR decode as the outer class, but over this callback's own array.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showShort(msg);
                // The local record is deleted only after the call succeeds, so a failed call
                // leaves it in place.
                ActionRecordRepository.getInstance().queryAndDelete(dto.getId());
                finishPage();
                Analytics.tracker.trackPageView(decode(0, 6, 4976));
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
