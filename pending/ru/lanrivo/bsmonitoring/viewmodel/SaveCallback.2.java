package ru.lanrivo.bsmonitoring.viewmodel;

import android.content.Context;

import java.util.List;

import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.ActionRecordCallback;
import unnamed.AppState;

/**
 * Builds the entity from the view model state at the time the result arrives, not when saveRecord
 * was called. Later edits to todayStatus or startTime therefore end up in the upload.
 */
public class SaveCallback implements ActionRecordCallback {
    public final String actionId;
    public final LifeEventEntity.RecordsDTO dto;
    public final Context context;
    public final HealthStatusRecordViewModel viewModel;

    public SaveCallback(HealthStatusRecordViewModel viewModel, String actionId, LifeEventEntity.RecordsDTO dto, Context context) {
        this.viewModel = viewModel;
        this.actionId = actionId;
        this.dto = dto;
        this.context = context;
    }

    @Override
    public void onResult(boolean isRepeat, List<ActionRecordEntity> records) {
        ActionRecordEntity entity = new ActionRecordEntity();
        entity.setType(ActionRecordEnum.PHYSICAL_STATE.getType());
        entity.setSceneType(viewModel.sceneTypeLive.get());
        entity.setName(ActionRecordEnum.PHYSICAL_STATE.getName());
        entity.setUserId(AppState.getUserId());
        entity.setStartTime(HealthStatusRecordViewModel.getStartTime(viewModel));
        entity.setEventDetail(viewModel.todayStatus);
        // Maps isRepeat to 1 or 0.
        entity.setOneHoursRepeatClockIn(isRepeat ? 1 : 0);
        // Null for a new record. SaveResultCallback sets the returned id on success.
        entity.setActionId(actionId);
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity != null) {
            deviceEntity.getDeviceId();
        }
        ActionData data = new ActionData();
        // Copies from the entity, so the entity must be filled in first.
        data.setEventType(entity.getEventType());
        data.setEventDetail(entity.getEventDetail());
        data.setEventConsume(entity.getEventConsume());
        // Passing this lets the result callback reach dto, context and the view model.
        viewModel.model.uploadActionRecord(entity, data, null, true, new SaveResultCallback(this, entity));
    }
}
