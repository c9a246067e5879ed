/*
 * Completes a single-record save once the server replies. On success it closes the add-medication
 * screen if it is in the back stack and calls updateDrugHistory. It fills the prepared record with
 * the drug name and dose, takes the returned id when it is non-empty, and stores the record with
 * insertOrUpdate. It then shows a success toast, finishes the view model and logs through
 * reloadRecord. A failure shows a generic sync-failure toast, and errors are ignored.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.activity.AddMedicationRecordActivity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordRepository;

import unnamed.NullEmptyUtils;
import unnamed.ResultCallback2;

public class SingleSaveCallback implements ResultCallback2<String, Object> {
    /**
     * Prepared by the caller and changed here before it is stored.
     */
    private final ActionRecordEntity actionRecord;
    private final String drugName;
    private final String drugDose;
    private final SaveCallback saveCallback;

    public SingleSaveCallback(SaveCallback saveCallback, ActionRecordEntity actionRecord, String drugName, String drugDose) {
        this.saveCallback = saveCallback;
        this.actionRecord = actionRecord;
        this.drugName = drugName;
        this.drugDose = drugDose;
    }

    @Override
    public void onSuccess(String actionId, String message) {
        if (ActivityUtils.isActivityExistsInStack(AddMedicationRecordActivity.class)) {
            ActivityUtils.finishActivity(AddMedicationRecordActivity.class);
        }
        saveCallback.viewModel.updateDrugHistory(saveCallback.type, saveCallback.drugs);
        actionRecord.setEventDetail(drugName);
        actionRecord.setEventConsume(drugDose);

        // When the returned id is empty, the record keeps whatever id it already had.
        if (NullEmptyUtils.isNotEmpty(actionId)) {
            actionRecord.setActionId(actionId);
        }
        ActionRecordRepository.getInstance().insertOrUpdate(actionRecord);
        ToastUtils.showShort(saveCallback.context.getString(R.string.common_sync_success));
        saveCallback.viewModel.finish();
        // actionId is passed as received, so logRecordEvent uses its fallback when it is empty;
        // passing dto lets the event tell an edit from a new record.
        MdAndInsulinViewModel.reloadRecord(saveCallback.viewModel, saveCallback.type, actionId, saveCallback.dto);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        ToastUtils.showShort(saveCallback.context.getString(R.string.common_sync_faile));
    }

    @Override
    public void onError(String message) {
    }
}
