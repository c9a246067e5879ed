package ru.lanrivo.common.entity.actionRecord;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One action record (punch) of a user: its kind (type, see ActionRecordEnum), time span, event
 * details, whether it is uploaded, and the server's id of it (actionId).
 */
@Entity
public class ActionRecordEntity {
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private int type;
    private long startTime;
    private long endTime;
    private String userId;
    private String eventType;
    private String eventDetail;
    private String eventConsume;
    private int uploadService;
    private int oneHoursRepeatClockIn;
    private int wearClockIn;
    private String batchActionData;
    private int sceneType;
    private String actionId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public String getEventConsume() {
        return eventConsume;
    }

    public void setEventConsume(String eventConsume) {
        this.eventConsume = eventConsume;
    }

    public int getUploadService() {
        return uploadService;
    }

    public void setUploadService(int uploadService) {
        this.uploadService = uploadService;
    }

    public int getOneHoursRepeatClockIn() {
        return oneHoursRepeatClockIn;
    }

    public void setOneHoursRepeatClockIn(int oneHoursRepeatClockIn) {
        this.oneHoursRepeatClockIn = oneHoursRepeatClockIn;
    }

    public int getWearClockIn() {
        return wearClockIn;
    }

    public void setWearClockIn(int wearClockIn) {
        this.wearClockIn = wearClockIn;
    }

    public String getBatchActionData() {
        return batchActionData;
    }

    public void setBatchActionData(String batchActionData) {
        this.batchActionData = batchActionData;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
