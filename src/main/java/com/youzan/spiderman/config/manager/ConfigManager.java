/*
 * Gives shared access to the cache configuration. The first getInstance builds the manager, which
 * loads a stored ConfigStore (or falls back to an empty one) and reads the cache-enabled flag
 * once. The getters reach into that store's entity, and getEntity fills any missing part with
 * defaults, so they return sections rather than null.
 */
package com.youzan.spiderman.config.manager;

import com.youzan.spiderman.cache.CacheStore;
import com.youzan.spiderman.config2.CacheEntry;
import com.youzan.spiderman.config2.Headers2;
import com.youzan.spiderman.config2.HtmlConfig;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.callback.TokenCallbackQueue;

/**
 * 管理配置文件
 */

public class ConfigManager {
    /**
     * Read only once, at construction; later changes to the store do not reach this flag.
     */
    private boolean enabled;
    private TokenCallbackQueue store;
    private static ConfigStore configStore = null;

    private ConfigManager() {
        getConfigStore();
        readEnabled();
        store = TokenCallbackQueue.getInstance();
    }

    public static ConfigManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM creates instance when Holder is first used, so construction happens on the first
     * getInstance call.
     */
    public static class Holder {
        private final static ConfigManager instance = new ConfigManager();

        public static ConfigManager getInstance() {
            return instance;
        }
    }

    private void readEnabled() {
        // getEntity fills in a missing config or resource section, so each step of this chain
        // yields an object.
        enabled = getConfigStore().getEntity().getConfig().getResourceConfig().isEnableCache();
    }


    public CacheEntry getTiming() {
        getConfigStore();
        return configStore.getEntity().getCertificate();
    }

    public HtmlConfig getHtmlConfig() {
        getConfigStore();
        return configStore.getEntity().getConfig().getHtmlConfig();
    }

    public SyncConfig getLimits() {
        getConfigStore();
        return configStore.getEntity().getConfig().getSyncConfig();
    }

    public Headers2 getHeaders() {
        getConfigStore();
        return configStore.getEntity().getConfig().getUploadConfig();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Loads from CacheStore only while configStore is null; a null load falls back to an empty
     * store, whose getEntity then builds the full defaults.
     */
    public ConfigStore getConfigStore() {
        if (configStore == null) {
            configStore = CacheStore.load(ConfigStore.class, decode(0, 11, 8109));
            if (configStore == null) {
                configStore = new ConfigStore();
            }
        }
        return configStore;
    }

    // 按异或解码字符串
    private static String decode(int start, int end, int key) {
        // XORs each table entry with key; here it yields the 11-char name that the store is loaded
        // under.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {8142, 8130, 8131, 8139, 8132, 8138, 8178, 8157, 8159, 8136, 8139};
}
