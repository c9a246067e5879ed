package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

/** The validity window of the server's config: from startTime on, for maxAge milliseconds. */
public class CacheEntry {
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("max_age")
    private long maxAge;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
