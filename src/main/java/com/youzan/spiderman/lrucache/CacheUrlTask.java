/*
 * Background job queued by CacheManager.cacheImage that records one downloaded file under its
 * URL's md5 key, in the image cache or the script cache depending on the URL type.
 */
package com.youzan.spiderman.lrucache;

import com.youzan.spiderman.cache.CacheUrl;

import java.io.File;

class CacheUrlTask implements Runnable {
    public final CacheManager manager;
    public final CacheUrl url;
    public final File file;

    public CacheUrlTask(CacheManager cacheManager, CacheUrl cacheUrl, File file) {
        manager = cacheManager;
        url = cacheUrl;
        this.file = file;
    }

    @Override
    public void run() {
        // The entry is skipped until loading has enabled the manager, and skipped while a flush
        // holds it disabled.
        if (!CacheManager.isEnabled(manager)) {
            return;
        }
        if (CacheManager.isDisabled(manager)) {
            return;
        }
        // The image check comes first; a URL that is neither an image nor a script is ignored.
        if (url.isImg()) {
            CacheManager.addImageEntry(manager, url.getMd5(), file);
        } else if (url.isScript()) {
            CacheManager.addScriptEntry(manager, url.getMd5(), file);
        }
    }
}
