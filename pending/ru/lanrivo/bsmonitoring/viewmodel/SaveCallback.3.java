package ru.lanrivo.bsmonitoring.viewmodel;

import android.content.Context;

import java.util.List;

import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.BatchActionData;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.RecordQueryCallback;

/**
 * Holds saveRecords' arguments until the record query answers. A null dto sends a batch of new
 * records; otherwise it updates one record.
 */
public class SaveCallback implements RecordQueryCallback {
    public final List actionDataList;
    public final int dataSource;
    public final List drugs;
    public final Context context;
    public final BatchActionData batchData;
    public final String recordId;
    public final int type;
    public final LifeEventEntity.RecordsDTO dto;
    public final MdAndInsulinViewModel viewModel;

    public SaveCallback(MdAndInsulinViewModel viewModel, LifeEventEntity.RecordsDTO dto, BatchActionData batchData, int type,
                        List drugs, Context context, List actionDataList, String recordId, int dataSource) {
        this.viewModel = viewModel;
        this.dto = dto;
        this.batchData = batchData;
        this.type = type;
        this.drugs = drugs;
        this.context = context;
        this.actionDataList = actionDataList;
        this.recordId = recordId;
        this.dataSource = dataSource;
    }

    @Override
    public void onResult(boolean oneHoursRepeatClockIn, List<ActionRecordEntity> list) {
        String userId = AppState.getUserId();
        // The batch path sends every drug. The edit path uses only the first drug, so drugs must
        // be non-empty.
        if (this.dto == null) {
            ((ActionRecordViewModel) this.viewModel.model).loadBatchActions(userId, this.batchData, new BatchSaveCallback(this, userId, oneHoursRepeatClockIn));
        } else {
            DrugEntity drugEntity = (DrugEntity) this.drugs.get(0);
            String drugName = drugEntity.getDrugName();
            String drugDose = drugEntity.getDrugDose();
            String drugUnit = drugEntity.getDrugUnit();
            ActionRecordEntity actionRecord = this.viewModel.buildActionRecord(this.type, this.dto, userId, oneHoursRepeatClockIn);
            // Replaces any id set by buildActionRecord. This is null when the dto's id was empty.
            actionRecord.setActionId(this.recordId);
            ActionData actionData = new ActionData();
            actionData.setEventType(this.viewModel.timeSlot.getValue());
            actionData.setEventDetail(drugName);
            actionData.setEventConsume(drugDose);
            actionData.setUnit(drugUnit);
            // dataSource is applied only on this edit path; the batch data does not carry it.
            actionData.setActionDataSource(this.dataSource);
            ((ActionRecordViewModel) this.viewModel.model).uploadActionRecord(actionRecord, actionData, null, true, new SingleSaveCallback(this, actionRecord, drugName, drugDose));
        }
    }
}
