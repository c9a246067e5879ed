package com.youzan.spiderman.download;

import com.google.gson.annotations.SerializedName;

/** The state of the resource-list sync: the list version held and when it was fetched. */
public class HtmlCache {
    @SerializedName("branch_version")
    private long branchVersion;
    @SerializedName("last_fetch_time")
    private long lastFetchTime;

    public long getBranchVersion() {
        return branchVersion;
    }

    public long getLastFetchTime() {
        return lastFetchTime;
    }
}
