package ru.lanrivo.personalcenter.entity;

/**
 * Body of a glucose alarm scene save: the scene, its time window, the limits, retries, ringtone and switches.
 */
public class BsAlarmCScenesRequestBean {
    private String id;
    private String sceneName;
    private String sceneStartTime;
    private String sceneEndTime;
    private String lower;
    private String upper;
    private String retryNum;
    private String ringtone;
    private boolean enableStatus;
    private boolean enableAlarmShock;

    public BsAlarmCScenesRequestBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneStartTime() {
        return sceneStartTime;
    }

    public void setSceneStartTime(String sceneStartTime) {
        this.sceneStartTime = sceneStartTime;
    }

    public String getSceneEndTime() {
        return sceneEndTime;
    }

    public void setSceneEndTime(String sceneEndTime) {
        this.sceneEndTime = sceneEndTime;
    }

    public String getLower() {
        return lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    public String getUpper() {
        return upper;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    public String getRetryNum() {
        return retryNum;
    }

    public void setRetryNum(String retryNum) {
        this.retryNum = retryNum;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public boolean isEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(boolean enableStatus) {
        this.enableStatus = enableStatus;
    }

    public boolean isEnableAlarmShock() {
        return enableAlarmShock;
    }

    public void setEnableAlarmShock(boolean enableAlarmShock) {
        this.enableAlarmShock = enableAlarmShock;
    }
}
