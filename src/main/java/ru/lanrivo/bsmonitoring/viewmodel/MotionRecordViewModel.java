package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordHelper;
import unnamed.ActionRecordViewModel;
import unnamed.Analytics;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

/**
 * Holds one motion record being edited. Its start time, optional end, type and calories build the
 * saved text and the uploaded entity.
 */
public class MotionRecordViewModel extends BaseViewModel<ActionRecordViewModel> {
    /**
     * Encoded character table that $(start, end, key) reads in slices. Reordering or resizing
     * entries changes every string taken from it.
     */
    private static short[] $ = {2735, 2735, 2735, 2735, 2811, 2715, 2715, 2811, 2738, 2738, 2806, 2718, 2718, 2796,
            2747, 2747, -7228, 1314, 1314, 22541};
    public ObservableString<String> beginTimeText = new ObservableString<>("");
    public ObservableString<String> endTimeText = new ObservableString<>("");
    public ObservableString<String> countText = new ObservableString<>("");
    public ObservableString<String> eventType = new ObservableString<>("");
    public ObservableString<String> eventConsume = new ObservableString<>("");
    /**
     * Copied as is into the saved entity's scene type when the upload is built.
     */
    public ObservableString<Integer> sceneType = new ObservableString<>(8);
    public ObservableString<String> eventDetail = new ObservableString<>("");
    public ObservableBoolean2<Boolean> loading = new ObservableBoolean2<>(false);
    public ObservableString<String> displacement = new ObservableString<>("");
    public ObservableString<String> motionCount = new ObservableString<>("");
    public ObservableString<String> frequency = new ObservableString<>("");
    public ObservableString<String> rowingFrequency = new ObservableString<>("");
    public ObservableString<Boolean> saved = new ObservableString<>(false);
    public long startTime;
    public long endTime;

    // Decodes a slice of the encoded table with the given XOR key.
    private static String $(int start, int end, int key) {
        // The result length is end minus start. A negative length throws, and a slice past the
        // table end throws on access.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public MotionRecordViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * Deletes a specified lifestyle event record.
     *
     * @param recordsDTO The {@link LifeEventEntity.RecordsDTO} object representing the record to be deleted.
     */
    public void deleteRecord(LifeEventEntity.RecordsDTO recordsDTO) {
        // The local copy is removed only after the server reports success. On failure the record
        // stays and only the message is shown.
        model.submitFeedback(recordsDTO.getId(), new ResultCallback2<String, Object>() {
            private static short[] $ = {-32099, 24549, 28446, 24108};

            // Decodes a slice of the encoded table with the given XOR key.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showShort(msg);
                ActionRecordRepository.getInstance().queryAndDelete(recordsDTO.getId());
                finish();
                Analytics.tracker.trackPageView($(0, 4, 3405));
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object t) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Starts the recording process by initializing the start time and setting up related UI elements.
     */
    public void startRecording() {
        // saveRecord sends startTime as the record time, so saving before this call or another
        // assignment sends 0.
        startTime = System.currentTimeMillis();
        beginTimeText.set(TimeFormatter.formatTime(startTime, $(0, 16, 2774)));
        // Each new start resets the shown count to "0".
        countText.set(String.valueOf(0));
    }

    /**
     * Saves a record of the user's motion data, including event type, consumption, and other relevant information.
     *
     * @param context    The {@link Context} from which the method is triggered.
     * @param recordsDTO The {@link LifeEventEntity.RecordsDTO} representing the original record to be updated, or null for a new one.
     * @param isWhich    Indicates the source of the motion data.
     */
    public void saveRecord(Context context, LifeEventEntity.RecordsDTO recordsDTO, int isWhich) {
        // The begin-time line is always present. The other lines are added only when their value
        // is non-empty, each after the same separator slice.
        String contentStr = getAppContext().getString(R.string.bsmonitoring_begin_time) + $(16, 17, 7390) + beginTimeText.get();
        if (NullEmptyUtils.isNotEmpty(endTimeText.get())) {
            contentStr += $(17, 19, 1320) + getAppContext().getString(R.string.bsmonitoring_end_time) + $(16, 17, 7390) + endTimeText.get();
        }
        if (NullEmptyUtils.isNotEmpty(eventType.get())) {
            contentStr += $(17, 19, 1320) + getAppContext().getString(R.string.bsmonitoring_motion_type) + $(16, 17, 7390) + eventType.get();
        }
        if (NullEmptyUtils.isNotEmpty(eventConsume.get())) {
            contentStr += $(17, 19, 1320) + getAppContext().getString(R.string.bsmonitoring_burn_calories) + $(16, 17, 7390) + eventConsume.get() + $(19, 20, 2924);
        }
        // An id is passed only when the record exists and its id is non-empty, so null and an
        // empty id both count as a new record. The same value becomes the callback's action id.
        ActionRecordHelper.queryRecords(false, recordsDTO != null && NullEmptyUtils.isNotEmpty(recordsDTO.getId()) ? recordsDTO.getId() : null, contentStr, startTime, ActionRecordEnum.SPORTS.getType(), new RecordSaveCallback(this, recordsDTO != null && NullEmptyUtils.isNotEmpty(recordsDTO.getId()) ? recordsDTO.getId() : null, isWhich, recordsDTO, context));
    }
}
