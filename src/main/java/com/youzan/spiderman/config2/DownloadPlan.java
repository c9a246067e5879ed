package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The resources the server says to keep: those of the entry pages and of the other pages. */
public class DownloadPlan {
    @SerializedName("entry_resources")
    private List<String> entryResources;
    @SerializedName("page_resources")
    private List<String> pageResources;

    public List<String> getEntryResources() {
        return entryResources;
    }

    public List<String> getPageResources() {
        return pageResources;
    }
}
