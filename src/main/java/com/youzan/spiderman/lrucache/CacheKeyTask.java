/*
 * Background job queued by CacheManager.cacheResource that records one key in the image cache,
 * passing the image directory as the entry's file.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheDirs;

import java.io.File;

class CacheKeyTask implements Runnable {
    public final CacheManager manager;
    public final String key;

    public CacheKeyTask(CacheManager cacheManager, String str) {
        manager = cacheManager;
        key = str;
    }

    @Override
    public void run() {
        // Nothing is recorded before the load task has enabled the manager, nor while a flush
        // holds it disabled.
        if (!CacheManager.isEnabled(manager)) {
            return;
        }
        if (CacheManager.isDisabled(manager)) {
            return;
        }
        CacheManager.addImageEntry(manager, key, new File(CacheDirs.getImageDir()));
    }
}
