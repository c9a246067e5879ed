/*
 * Gson-mapped holder of the whole cache configuration entity. Reading it through getEntity either
 * creates a full default entity or patches a loaded one, so the timing entry and all four config
 * sections (resource, sync, upload, html) are present afterwards. Small factory methods build the
 * defaults fresh on each call, and two of them take a condition string decoded from the table.
 */
package com.youzan.spiderman.config.manager;

import com.google.gson.annotations.SerializedName;
import com.youzan.spiderman.config2.CacheConfig;
import com.youzan.spiderman.config2.CacheEntry;
import com.youzan.spiderman.config2.Headers2;
import com.youzan.spiderman.config2.HtmlConfig;
import com.youzan.spiderman.config2.ResourceConfig;
import com.youzan.spiderman.config2.SecureConfig;
import com.youzan.spiderman.config2.SyncConfig;

import java.util.ArrayList;

/**
 * 缓存配置管理器
 */

public class ConfigStore {
    /**
     * Gson reads and writes the entity under this JSON key.
     */
    @SerializedName("config_entity")
    private SecureConfig entity;

    /**
     * Changes the stored entity in place, so later calls see the filled values.
     */
    public SecureConfig getEntity() {

        if (entity == null) {
            entity = new SecureConfig();
            entity.setConfig(defaultConfigData());
            entity.setCertificate(defaultTiming());
        } else {

            fillDefaults(entity);
        }
        return entity;
    }


    /**
     * Only null parts are replaced; values already present, even empty lists, are kept as they
     * are.
     */
    public static void fillDefaults(SecureConfig config) {


        if (config.getCertificate() == null) {


            config.setCertificate(defaultTiming());
        }

        CacheConfig appConfig = config.getConfig();

        // The default config already holds all four sections, so the checks below are skipped.
        if (appConfig == null) {
            config.setConfig(defaultConfigData());
            return;
        }


        if (appConfig.getResourceConfig() == null) {


            appConfig.setResourceConfig(defaultPolicy());
        }

        if (appConfig.getSyncConfig() == null) {


            appConfig.setSyncConfig(defaultLimits());
        }


        if (appConfig.getUploadConfig() == null) {
            appConfig.setUploadConfig(defaultHeaders());
        }

        if (appConfig.getHtmlConfig() == null)
            appConfig.setHtmlConfig(defaultCacheSettings());

    }


    /**
     * Both the start time and the max age default to zero.
     */
    private static CacheEntry defaultTiming() {
        CacheEntry certificate = new CacheEntry();
        certificate.setStartTime(0L);
        certificate.setMaxAge(0L);

        return certificate;
    }

    private static CacheConfig defaultConfigData() {
        CacheConfig configData = new CacheConfig();
        configData.setResourceConfig(defaultPolicy());
        configData.setSyncConfig(defaultLimits());
        configData.setUploadConfig(defaultHeaders());
        configData.setHtmlConfig(defaultCacheSettings());
        return configData;
    }

    private static HtmlConfig defaultCacheSettings() {
        HtmlConfig cacheSettings = new HtmlConfig();
        cacheSettings.setEnableHtmlCache(true);
        cacheSettings.setHtmlDownloadCondition(decode(0, 4, 4845));
        // 7200000 is 2×3600×1000 and 43200000 is 12×3600×1000, which is two and twelve hours if
        // counted in milliseconds.
        cacheSettings.setSyncHtmlInterval(7200000L);
        cacheSettings.setLocalHtmlLoadValid(43200000L);
        cacheSettings.setCacheHtmlUrls(new ArrayList<>());
        return cacheSettings;
    }

    /**
     * Caching is on, with no ignored extensions or resources; both are null rather than empty
     * lists.
     */
    private static ResourceConfig defaultPolicy() {
        ResourceConfig resourcePolicy = new ResourceConfig();
        resourcePolicy.setEnableCache(true);
        resourcePolicy.setIgnoredExtensions(null);
        resourcePolicy.setIgnoredResources(null);
        return resourcePolicy;
    }

    private static SyncConfig defaultLimits() {
        SyncConfig syncLimits = new SyncConfig();
        // Uses the same 7200000 interval as the HTML sync default.
        syncLimits.setSyncInterval(7200000L);
        syncLimits.setDownloadCondition(decode(4, 8, 2568));
        return syncLimits;
    }

    private static Headers2 defaultHeaders() {
        Headers2 uploadConfig = new Headers2();
        // Upload is off, with an empty but non-null URL list.
        uploadConfig.setEnableUpload(false);
        uploadConfig.setUploadUrls(new ArrayList<>());
        return uploadConfig;
    }

    // 按异或解码字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Entries 0 to 3 and 4 to 7 give the two 4-char download conditions, each decoded with its own
     * key.
     */
    private static short[] encoded = {4762, 4740, 4747, 4740, 2687, 2657, 2670, 2657};
}
