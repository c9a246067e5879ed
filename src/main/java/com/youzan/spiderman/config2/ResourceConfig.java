/*
 * Gson-mapped resource caching settings: lists of ignored resources and ignored file extensions,
 * and a switch that turns resource caching on or off.
 */
package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceConfig {

    @SerializedName("ignore_resource")
    private List<String> ignoredResources;

    @SerializedName("ignore_extension")
    private List<String> ignoredExtensions;

    /**
     * Defaults to true and stays true when the JSON omits the key; the two lists have no
     * initializer, so they stay null when their keys are absent.
     */
    @SerializedName("enable_cache")
    private boolean enableCache = true;

    public void setIgnoredExtensions(List<String> ignoredExtensions) {
        this.ignoredExtensions = ignoredExtensions;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public List<String> getIgnoredExtensions() {
        return ignoredExtensions;
    }

    public void setIgnoredResources(List<String> ignoredResources) {
        this.ignoredResources = ignoredResources;
    }

    public List<String> getIgnoredResources() {
        return ignoredResources;
    }
}
