/*
 * Gson-mapped container that groups four settings sections (resources, sync, upload headers and
 * HTML) under their JSON keys, each reachable through a plain getter and setter pair.
 */
package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

/**
 * 缓存设置项
 */
public class CacheConfig {

    /**
     * Gson fills each field from the key named in its annotation; none of the fields has an
     * initializer, so a key absent from the JSON leaves that section null and callers must check
     * before use.
     */
    @SerializedName("resource_config")
    private ResourceConfig resourceConfig;

    @SerializedName("sync_config")
    private SyncConfig syncConfig;

    @SerializedName("upload_config")
    private Headers2 uploadConfig;

    @SerializedName("html_config")
    private HtmlConfig htmlConfig;

    public HtmlConfig getHtmlConfig() {
        return htmlConfig;
    }

    public void setHtmlConfig(HtmlConfig htmlConfig) {
        this.htmlConfig = htmlConfig;
    }

    public void setResourceConfig(ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public void setSyncConfig(SyncConfig syncConfig) {
        this.syncConfig = syncConfig;
    }

    public void setUploadConfig(Headers2 uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public SyncConfig getSyncConfig() {
        return syncConfig;
    }

    public Headers2 getUploadConfig() {
        return uploadConfig;
    }
}
