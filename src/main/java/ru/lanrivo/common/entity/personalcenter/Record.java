package ru.lanrivo.common.entity.personalcenter;

import java.io.Serializable;

/**
 * One glucose record row of a log table: the value, its scene type, and its time, which is the
 * meter reading's time when the record comes from a reading (bgmDataId set), else the action time.
 */
public class Record implements Serializable {
    private String bgmDataId;
    private long actionTime;
    private long bgmDataTime;
    private String value;
    private Integer sceneType;

    public String getBgmDataId() {
        return bgmDataId;
    }

    public void setBgmDataId(String bgmDataId) {
        this.bgmDataId = bgmDataId;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public long getBgmDataTime() {
        return bgmDataTime;
    }

    public void setBgmDataTime(long bgmDataTime) {
        this.bgmDataTime = bgmDataTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public void setSceneType(Integer sceneType) {
        this.sceneType = sceneType;
    }
}
