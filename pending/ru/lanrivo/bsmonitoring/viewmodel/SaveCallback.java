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
import unnamed.RecordCallback;

// RecordCallback
public class SaveCallback implements RecordCallback {
    /**
     * Carries the edit context and list of images from saveRecord through to the upload.
     */
    public final DietRecordViewModel model;
    public final String actionId;
    public final List imgs;
    public final LifeEventEntity.RecordsDTO record;
    public final Context context;

    public SaveCallback(DietRecordViewModel model, String actionId, List imgs, LifeEventEntity.RecordsDTO record, Context context) {
        this.model = model;
        this.actionId = actionId;
        this.imgs = imgs;
        this.record = record;
        this.context = context;
    }

    @Override
    public void onResult(boolean  asMultiple, List<ActionRecordEntity> beans) {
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
        // The entity is marked with -1 before upload. asMultiple maps to 1 and otherwise 0.
        entity.setUploadService(-1);
        entity.setOneHoursRepeatClockIn(asMultiple ? 1 : 0);
        DeviceEntity dev = DeviceManager.getInstance().getDeviceEntity();
        if (dev != null) {
            dev.getDeviceId();
        }

        ActionData data = new ActionData();
        data.setEventType(entity.getEventType());
        data.setEventDetail(entity.getEventDetail());
        data.setEventConsume(entity.getEventConsume());
        data.setActionImgs(imgs);
        // UploadCallback stores this same entity locally once the server accepts it.
        model.repository.uploadActionRecord(entity, data, imgs, true, new UploadCallback(this, entity));

    }

}
