/*
 * Handles the server's reply to a save of several drugs at once, reading all its inputs from the
 * wrapped SaveCallback. On success it closes the add-medication screen, calls updateDrugHistory,
 * shows a PunchSuccessPop and logs an analytics event. It then inserts one local
 * ActionRecordEntity per returned id and passes the joined ids to
 * MdAndInsulinViewModel.reloadRecord. The returned id list, saveCallback.drugs and
 * saveCallback.actionDataList are read at the same index, so the last two must be at least as long
 * as the id list. A failure shows a generic sync-failure toast, and errors are ignored.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.activity.AddMedicationRecordActivity;
import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;
import ru.lanrivo.common.view.popup.PunchSuccessPop;

import unnamed.Analytics;
import unnamed.GsonUtils2;
import android.text.TextUtils;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.ResultCallback2;

public class BatchSaveCallback implements ResultCallback2<List<String>, Object> {
    /**
     * Slice 0–2 and slice 2–5 give the two analytics labels, and slice 5–6 gives the separator
     * used to join ids.
     */
    private static short[] charTable = {30153, -31858, -25304, 16707, 24824, 1474};
    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int modifier) {
        // The result has end - start chars, so start must not exceed end, and end must stay within
        // the table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charTable[start + i] ^ modifier);
        }
        return new String(chars);
    }

    public final String userId;
    public final SaveCallback saveCallback;
    /**
     * Sets the repeat flag of the first stored record only.
     */
    public final boolean repeat;

    public BatchSaveCallback(SaveCallback saveCallback, String userId, boolean repeat) {
        this.saveCallback = saveCallback;
        this.userId = userId;
        this.repeat = repeat;
    }

    @Override
    public void onSuccess(List<String> list, String message) {
        // The activity is finished only when it is actually in the back stack.
        if (ActivityUtils.isActivityExistsInStack(AddMedicationRecordActivity.class)) {
            ActivityUtils.finishActivity(AddMedicationRecordActivity.class);
        }

        // updateDrugHistory acts only for the insulin type.
        saveCallback.viewModel.updateDrugHistory(saveCallback.type, saveCallback.drugs);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(saveCallback.context);
        // The last flag is true when no existing record (dto) was given, which marks the save as a
        // new entry.
        builder.asCustom(new PunchSuccessPop(saveCallback.context, saveCallback.type, saveCallback.dto == null)).show();

        Analytics.tracker.trackLogout(
                saveCallback.dto == null,
                saveCallback.type == ActionRecordEnum.MEDICATIONS.getType() ?
                        BatchSaveCallback.decodeString(0, 2, 225) :
                        BatchSaveCallback.decodeString(2, 5, 7640));

        // Stays empty when the id list is null or empty, so reloadRecord then receives "".
        String recordId = "";
        if (NullEmptyUtils.hasItems(list)) {
            for (int i = 0; i < list.size(); i++) {
                // A fresh entity is built for each id, with type, user, start time and an upload
                // flag of -1; setActionId below replaces any id taken from dto.
                ActionRecordEntity actionRecord = saveCallback.viewModel.buildActionRecord(
                        saveCallback.type, saveCallback.dto, userId, repeat);
                DrugEntity drug = (DrugEntity) saveCallback.drugs.get(i);
                String drugName = drug.getDrugName();
                String drugDose = drug.getDrugDose();

                actionRecord.setEventDetail(drugName);
                actionRecord.setEventConsume(drugDose);
                // Every record gets the view model's current time slot.
                actionRecord.setEventType(saveCallback.viewModel.timeSlot.getValue());
                // The i-th ActionData is stored on its record as JSON.
                actionRecord.setBatchActionData(GsonUtils2.toJson(saveCallback.actionDataList.get(i)));
                actionRecord.setActionId(list.get(i));

                // Only the first record uses the caller's repeat flag, and later ones are always
                // 1; for example, three ids with repeat=false get the flags 0, 1, 1.
                if (i == 0) {
                    actionRecord.setOneHoursRepeatClockIn(repeat ? 1 : 0);
                } else {
                    actionRecord.setOneHoursRepeatClockIn(1);
                }

                ActionRecordRepository.getInstance().insert(actionRecord);
            }
            // For example, the ids a and b become a, then the one-char separator, then b.
            recordId = TextUtils.join(BatchSaveCallback.decodeString(5, 6, 1518), list);
        }

        // Null records make logRecordEvent report the value used for a new record.
        MdAndInsulinViewModel.reloadRecord(
                saveCallback.viewModel,
                saveCallback.type,
                recordId,
                null);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // The code and the server message are ignored in favour of a fixed string.
        ToastUtils.showShort(saveCallback.context.getString(R.string.common_sync_faile));
    }

    @Override
    public void onError(String message) {
    }
}
