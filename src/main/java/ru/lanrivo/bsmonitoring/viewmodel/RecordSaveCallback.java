/*
 * Turns the result of the record query started by MotionRecordViewModel.saveRecord into an upload.
 * When the query answers, onResult builds an ActionRecordEntity and an ActionData. Their values
 * come from the view model's observable fields and timestamps, read at callback time rather than
 * when saveRecord ran, plus the values captured in the constructor. It then passes both, with an
 * UploadCallback holding this object and the new entity, to the view model's model.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.content.Context;

import java.util.List;

import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.AppState;
import unnamed.RecordQueryCallback;

public class RecordSaveCallback implements RecordQueryCallback {
    private static short[] $ = {30324};
    /**
     * Supplies both the field values copied into the record and the model used for the upload.
     */
    public final MotionRecordViewModel viewModel;
    public final String actionId;
    public final int dataSource;
    public final LifeEventEntity.RecordsDTO record;
    public final Context context;

    // Decodes a slice of the encoded table with the given XOR key.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * saveRecord passes a non-null actionId only when the existing record has a non-empty id, and
     * null for a new record; dataSource is its isWhich argument.
     */
    public RecordSaveCallback(MotionRecordViewModel viewModel, String actionId, int dataSource, LifeEventEntity.RecordsDTO record, Context context) {
        this.viewModel = viewModel;
        this.actionId = actionId;
        this.dataSource = dataSource;
        this.record = record;
        this.context = context;
    }

    @Override
    public void onResult(boolean isExist, List<ActionRecordEntity> recordEntities) {
        ActionRecordEntity recordEntity = new ActionRecordEntity();
        // sceneType starts at 8 in the view model unless it has been changed before the query
        // returns.
        recordEntity.setSceneType(viewModel.sceneType.get());
        recordEntity.setType(ActionRecordEnum.SPORTS.getType());
        recordEntity.setName(ActionRecordEnum.SPORTS.getName());
        recordEntity.setUserId(AppState.getUserId());
        recordEntity.setStartTime(viewModel.startTime);
        recordEntity.setEndTime(viewModel.endTime);
        recordEntity.setEventType(viewModel.eventType.get());
        recordEntity.setEventConsume(viewModel.eventConsume.get());
        // Stores the query's existence flag as an int: true becomes 1 and false becomes 0.
        recordEntity.setOneHoursRepeatClockIn(isExist ? 1 : 0);
        recordEntity.setActionId(actionId);

        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if (deviceEntity != null) {
            String deviceId = deviceEntity.getDeviceId();
        }

        ActionData actionData = new ActionData();
        actionData.setEventType(recordEntity.getEventType());
        actionData.setEventDetail(recordEntity.getEventDetail());
        actionData.setEventConsume(recordEntity.getEventConsume());
        actionData.setDisplacement(viewModel.displacement.get());
        actionData.setMotionCount(viewModel.motionCount.get());
        actionData.setFrequency(viewModel.frequency.get());
        actionData.setFrequencyUnit($(0, 1, 7509));
        actionData.setRowingMachineFrequency(viewModel.rowingFrequency.get());
        // Records which source the motion data came from, as passed in through saveRecord.
        actionData.setActionDataSource(dataSource);

        // Uploading the action record
        viewModel.model.uploadActionRecord(recordEntity, actionData, null, true, new UploadCallback(this, recordEntity));
    }
}
