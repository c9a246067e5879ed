/*
 * Backs an insulin entry form whose four observable strings hold the injection time, time slot,
 * name and dose, while startTime holds the entry timestamp. onCreate captures startTime and shows
 * it formatted with timeFormat, so it must run before saving, or startTime stays 0. onSaveClick
 * joins the labelled non-empty fields into one summary string and passes it with startTime and the
 * INSULIN type to ActionRecordHelper.queryRecords. When that query answers, a new entity is filled
 * from the raw field values (not the summary), posted under RecordKey.VALUE and the view model
 * finishes. The summary only feeds the query.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;

import unnamed.ActionRecordHelper;
import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.LocalEventBus;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.RecordQueryCallback;
import unnamed.TimeFormatter;

/**
 * View model for the insulin record screen. Saving builds a labelled summary from the observable
 * fields. Once the record query answers, it hands a new entity over to the glucose home (RecordKey).
 */
public class InsulinRecordViewModel extends BaseViewModel<ActionRecordViewModel>
{
    /**
     * Set in onCreate to startTime formatted with timeFormat, and used as the first part of the
     * summary.
     */
    public ObservableString<String> injectionTime = new ObservableString<>("");
    public ObservableString<String> timeSlot = new ObservableString<>("");
    public ObservableString<String> insulinName = new ObservableString<>("");
    public ObservableString<String> insulinDose = new ObservableString<>("");
    /**
     * Pattern assigned in the constructor and applied to startTime in onCreate.
     */
    public String timeFormat;
    /**
     * Stays 0 until onCreate, and is used both as the query time and as the entity's start time.
     */
    public long startTime;

    /**
     * Slice 0–16 is the time pattern, 16–17 the label/value separator, 17–19 the separator between
     * parts, and 19–35 another time pattern.
     */
    private static short[] charTable = {6167, 6167, 6167, 6167, 6211, 6179, 6179, 6211, 6154, 6154, 6222, 6182, 6182, 6228, 6147, 6147, -5394, 11204, 11204, 25012, 25012, 25012, 25012, 25056, 24960, 24960, 25056, 25001, 25001, 25069, 24965, 24965, 25079, 24992, 24992};
    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int modifier) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charTable[start + i] ^ modifier);
        }
        return new String(chars);
    }

    /** The key a confirmed record is handed over under (LocalEventBus); the glucose home receives it. */
    public static final class RecordKey {
        private static short[] charTable = {3429, 3434, 3433, 3429, 3437, 3417, 3439, 3432, 3417, 3428, 3444, 3433, 3431, 3426, 3417, 3429, 3431, 3445, 3442};
        private static String decodeString(int start, int end, int modifier) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (charTable[start + i] ^ modifier);
            }
            return new String(chars);
        }

        /**
         * Decoded once when RecordKey is first loaded; both the posting side and any receiver must
         * use this same constant.
         */
        public static final String VALUE = decodeString(0, 19, 3334);
    }

    public InsulinRecordViewModel(@NonNull Application application) {
        super(application);
        // Assigned here so that it is ready before onCreate formats the start time.
        this.timeFormat = decodeString(0, 16, 6254);
    }

    public void onSaveClick(View view){
        String recordTime = getContext().getString(R.string.bsmonitoring_injection_time);
        // The one-char text placed between each label and its value.
        String time = InsulinRecordViewModel.decodeString(16, 17, 5620);
        // The injection time part is always present, even when its value is empty.
        String eventDetail = recordTime + time + injectionTime.getValue();

        // Each optional part is added only when its value is non-empty, and is preceded by the
        // two-char separator; for example, time plus dose gives timeLabel+sep+time, then sep2,
        // then doseLabel+sep+dose.
        if (NullEmptyUtils.isNotEmpty(timeSlot.getValue())){
            String injectionTimeSlot = getContext().getString(R.string.bsmonitoring_injection_time_slot);
            eventDetail += InsulinRecordViewModel.decodeString(17, 19, 11214) + injectionTimeSlot + time + timeSlot.getValue();
        }

        if (NullEmptyUtils.isNotEmpty(insulinName.getValue())) {
            String insulinType = getContext().getString(R.string.bsmonitoring_insulin_name);
            eventDetail += InsulinRecordViewModel.decodeString(17, 19, 11214) + insulinType + time + insulinName.getValue();
        }

        // Same two-char separator as the earlier parts, held in a local for the dose part.
        String str5 = InsulinRecordViewModel.decodeString(17, 19, 11214);
        if (NullEmptyUtils.isNotEmpty(insulinDose.getValue())){
            String insulinDoseLabel = getContext().getString(R.string.bsmonitoring_insulin_dose);
            eventDetail += str5 + insulinDoseLabel + time + insulinDose.getValue();
        }

        // No existing record id is passed (empty string) and the first flag is false; the callback
        // decides the repeat flag.
        ActionRecordHelper.queryRecords(false, "", eventDetail, startTime, ActionRecordEnum.INSULIN.getType(), new RecordQueryCallback(){
            @Override
            public void onResult(boolean repeatClockIn, List<ActionRecordEntity> list) {
                ActionRecordEntity actionRecordEntity = new ActionRecordEntity();
                actionRecordEntity.setType(ActionRecordEnum.INSULIN.getType());
                actionRecordEntity.setName(ActionRecordEnum.INSULIN.getName());
                actionRecordEntity.setUserId(AppState.getUserId());
                actionRecordEntity.setStartTime(startTime);
                actionRecordEntity.setEventDetail(insulinName.getValue());
                actionRecordEntity.setEventType(timeSlot.getValue());
                actionRecordEntity.setEventConsume(insulinDose.getValue());
                // The flag is set only when repeatClockIn is true, and otherwise keeps the
                // entity's default.
                if (repeatClockIn) {
                    actionRecordEntity.setOneHoursRepeatClockIn(1);
                }
                // The entity is posted before finish(), using the clicked view's context.
                LocalEventBus.with(view.getContext()).post(RecordKey.VALUE, actionRecordEntity);
                InsulinRecordViewModel.this.finish();
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        String str = InsulinRecordViewModel.decodeString(19, 35, 25037);
        this.injectionTime.setValue(TimeFormatter.format(System.currentTimeMillis(), str));
        // startTime and the displayed injection time come from this same captured timestamp.
        this.startTime = System.currentTimeMillis();
        this.injectionTime.setValue(TimeFormatter.format(this.startTime, this.timeFormat));
    }
}
