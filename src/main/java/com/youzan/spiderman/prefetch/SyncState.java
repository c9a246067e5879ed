package com.youzan.spiderman.prefetch;

import com.google.gson.annotations.SerializedName;

/** When the html prefetch last ran. */
public class SyncState {
    @SerializedName("last_sync_time")
    private long lastSyncTime;

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
