package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

/** Body of the batch record upload (user/action/batch/add): one record type at one time, with one entry per item (e.g. drug). */
public class BatchActionData {
    private int type;
    private int sceneType;
    private long actionStartTime;
    private String deviceId;
    private List<ActionData> actionDataList;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSceneType() { return sceneType; }
    public void setSceneType(int sceneType) { this.sceneType = sceneType; }
    public long getActionStartTime() { return actionStartTime; }
    public void setActionStartTime(long actionStartTime) { this.actionStartTime = actionStartTime; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public List<ActionData> getActionDataList() { return actionDataList; }
    public void setActionDataList(List<ActionData> actionDataList) { this.actionDataList = actionDataList; }

    /** One item of the batch: what (detail), how much (consume, unit) and when in the day (type). */
    public static class ActionData {
        private String eventDetail;
        private String eventConsume;
        private String eventType;
        private String unit;

        public String getEventDetail() { return eventDetail; }
        public void setEventDetail(String eventDetail) { this.eventDetail = eventDetail; }
        public String getEventConsume() { return eventConsume; }
        public void setEventConsume(String eventConsume) { this.eventConsume = eventConsume; }
        public String getEventType() { return eventType; }
        public void setEventType(String eventType) { this.eventType = eventType; }
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
    }
}
