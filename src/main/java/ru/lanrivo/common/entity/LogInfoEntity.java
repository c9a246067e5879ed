package ru.lanrivo.common.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One log line waiting for upload: when it was written, the text, and the app version that wrote
 * it.
 */
@Entity
public class LogInfoEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long timestamp;
    private String logInfo;
    private int appVersionCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
