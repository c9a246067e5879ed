/*
 * Carries what is needed to save one record after a record query, and continues the save when the
 * query answers through onResult. The constructor used decides the branch: a non-null diet view
 * model selects the diet path, otherwise a non-null health view model selects the health path,
 * otherwise the medication path runs. The diet and health paths build an ActionRecordEntity and
 * its ActionData, store the repeat flag as 1 or 0, and upload them with a follow-up callback that
 * receives this object and the entity. Each constructor sets the fields of the other paths to null
 * or 0.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.content.Context;

import java.util.List;

import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.BatchActionData;
import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.RecordCallback;
import unnamed.RecordQueryCallback;

// RecordCallback
/**
 * Saves a record once the check before saving has answered, for the diet record (the first
 * constructor), the health status record (the second) and the medication and insulin records (the
 * third).
 */
public class SaveCallback implements RecordCallback, RecordQueryCallback {
    /**
     * Diet path state: the model, the images and the record being edited. record is null for a new
     * meal, and UploadCallback reads it to tell a new meal from an edit.
     */
    public final DietRecordViewModel model;
    public final String actionId;
    public final List imgs;
    public final LifeEventEntity.RecordsDTO record;
    public final Context context;

    /**
     * Leaves healthViewModel null, and since model is checked first, onResult goes to the diet
     * path.
     */
    public SaveCallback(DietRecordViewModel model, String actionId, List imgs, LifeEventEntity.RecordsDTO record, Context context) {
        this.model = model;
        this.actionId = actionId;
        this.imgs = imgs;
        this.record = record;
        this.context = context;
        this.dto = null;
        this.healthViewModel = null;
        this.viewModel = null;
        this.batchData = null;
        this.type = 0;
        this.drugs = null;
        this.actionDataList = null;
        this.recordId = null;
        this.dataSource = 0;
    }

    // The health status record (SaveCallback.2).
    public final LifeEventEntity.RecordsDTO dto;
    public final HealthStatusRecordViewModel healthViewModel;

    /**
     * viewModel must be non-null; otherwise, with model also null, onResult falls through to the
     * medication path.
     */
    public SaveCallback(HealthStatusRecordViewModel viewModel, String actionId, LifeEventEntity.RecordsDTO dto, Context context) {
        this.healthViewModel = viewModel;
        this.actionId = actionId;
        this.dto = dto;
        this.context = context;
        this.model = null;
        this.imgs = null;
        this.record = null;
        this.viewModel = null;
        this.batchData = null;
        this.type = 0;
        this.drugs = null;
        this.actionDataList = null;
        this.recordId = null;
        this.dataSource = 0;
    }

    // The medication and insulin records (SaveCallback.3).
    public final List actionDataList;
    public final int dataSource;
    public final List drugs;
    public final BatchActionData batchData;
    public final String recordId;
    public final int type;
    public final MdAndInsulinViewModel viewModel;

    /**
     * Leaves both model and healthViewModel null, which sends onResult to the medication path; dto
     * then selects between batch and single saving.
     */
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
        this.model = null;
        this.actionId = null;
        this.imgs = null;
        this.record = null;
        this.healthViewModel = null;
    }

    @Override
    public void onResult(boolean repeatClockIn, List<ActionRecordEntity> records) {
        if (model != null) {
            onDietResult(repeatClockIn, records);
        } else if (healthViewModel != null) {
            onHealthStatusResult(repeatClockIn, records);
        } else {
            onMedicationResult(repeatClockIn, records);
        }
    }

    public void onDietResult(boolean  asMultiple, List<ActionRecordEntity> beans) {
        // preparatory work
        ActionRecordEntity entity = new ActionRecordEntity();
        entity.setActionId(actionId);
        entity.setEventType(model.mealType.get());
        entity.setSceneType(model.sceneType.get());
        entity.setEventDetail(model.foodName.get());
        entity.setStartTime(model.startTime.get());
        entity.setType(ActionRecordEnum.FOOD.getType());
        entity.setName(ActionRecordEnum.FOOD.getName());
        entity.setUserId(AppState.getUserId());
        // Upload state starts at -1, and the repeat flag is 1 when asMultiple is true, else 0.
        entity.setUploadService(-1);
        entity.setOneHoursRepeatClockIn(asMultiple ? 1 : 0);
        DeviceEntity dev = DeviceManager.getInstance().getDeviceEntity();
        if (dev != null) {
            dev.getDeviceId();
        }

        ActionData data = new ActionData();
        // ActionData copies the type and detail from the entity just built, so both carry the same
        // meal type and food name. The consume value is whatever the entity holds, since this path
        // does not set it.
        data.setEventType(entity.getEventType());
        data.setEventDetail(entity.getEventDetail());
        data.setEventConsume(entity.getEventConsume());
        data.setActionImgs(imgs);
        // The upload goes through the diet view model's repository with the images; UploadCallback
        // receives this object so it can read the context, the record and the model.
        model.repository.uploadActionRecord(entity, data, imgs, true, new UploadCallback(this, entity));

    }

    /**
     * The health entity takes its start time from HealthStatusRecordViewModel.getStartTime and its
     * detail from todayStatus. It is uploaded without images through the view model's model, and
     * SaveResultCallback finishes it.
     */
    public void onHealthStatusResult(boolean isRepeat, List<ActionRecordEntity> records) {
        HealthStatusRecordViewModel viewModel = healthViewModel;
        ActionRecordEntity entity = new ActionRecordEntity();
        entity.setType(ActionRecordEnum.PHYSICAL_STATE.getType());
        entity.setSceneType(viewModel.sceneTypeLive.get());
        entity.setName(ActionRecordEnum.PHYSICAL_STATE.getName());
        entity.setUserId(AppState.getUserId());
        entity.setStartTime(HealthStatusRecordViewModel.getStartTime(viewModel));
        entity.setEventDetail(viewModel.todayStatus);
        entity.setOneHoursRepeatClockIn(isRepeat ? 1 : 0);
        entity.setActionId(actionId);
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity != null) {
            deviceEntity.getDeviceId();
        }
        ActionData data = new ActionData();
        data.setEventType(entity.getEventType());
        data.setEventDetail(entity.getEventDetail());
        data.setEventConsume(entity.getEventConsume());
        viewModel.model.uploadActionRecord(entity, data, null, true, new SaveResultCallback(this, entity));
    }

    public void onMedicationResult(boolean oneHoursRepeatClockIn, List<ActionRecordEntity> list) {
        String userId = AppState.getUserId();
        // With no dto the save is a batch: batchData is loaded for the user, and BatchSaveCallback
        // continues with the repeat flag.
        if (this.dto == null) {
            this.viewModel.model.loadBatchActions(userId, this.batchData, new BatchSaveCallback(this, userId, oneHoursRepeatClockIn));
        } else {
            // With a dto only the first drug is used, so drugs must hold at least one DrugEntity;
            // its name, dose and unit fill the action data.
            DrugEntity drugEntity = (DrugEntity) this.drugs.get(0);
            String drugName = drugEntity.getDrugName();
            String drugDose = drugEntity.getDrugDose();
            String drugUnit = drugEntity.getDrugUnit();
            ActionRecordEntity actionRecord = this.viewModel.buildActionRecord(this.type, this.dto, userId, oneHoursRepeatClockIn);
            // The action id from buildActionRecord is replaced by the recordId passed to the
            // constructor.
            actionRecord.setActionId(this.recordId);
            ActionData actionData = new ActionData();
            // The event type is read from the view model's timeSlot when the result arrives, not
            // when this callback was built.
            actionData.setEventType(this.viewModel.timeSlot.getValue());
            actionData.setEventDetail(drugName);
            actionData.setEventConsume(drugDose);
            actionData.setUnit(drugUnit);
            actionData.setActionDataSource(this.dataSource);
            this.viewModel.model.uploadActionRecord(actionRecord, actionData, null, true, new SingleSaveCallback(this, actionRecord, drugName, drugDose));
        }
    }
}
