/*
 * Download callback for one resource URL inside a ResourceSyncTask. On success it records the URL
 * as completed; on certain failures it hands the URL to the task for a single retry; otherwise it
 * counts the URL as finished so the task's remaining counter still reaches zero.
 */
package com.youzan.spiderman.download;

import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.utils.FileCallback;

import java.net.UnknownHostException;

class CacheFileCallback implements FileCallback {
    public final ResourceSyncTask owner;
    public final String url;
    public final CacheUrl cacheUrl;

    public CacheFileCallback(ResourceSyncTask owner, String url, CacheUrl cacheUrl) {
        this.owner = owner;
        this.url = url;
        this.cacheUrl = cacheUrl;
    }

    @Override
    public void fail(int errorCode, Exception e) {
        // A 404 status or an UnknownHostException triggers a retry through the owner; the retry
        // uses UrlFileCallback, which never retries again, so each URL gets at most one extra
        // attempt.
        if (errorCode == 404) {
            ResourceSyncTask.retryDownload(owner, cacheUrl, url);
        } else if (e instanceof UnknownHostException) {
            // 域名访问失败重试
            ResourceSyncTask.retryDownload(owner, cacheUrl, url);
        } else {
            ResourceSyncTask.onTaskFinished(owner);
        }
    }

    @Override
    public void success() {
        ResourceSyncTask.getCompletedUrls(owner).add(url);
        ResourceSyncTask.onTaskFinished(owner);
    }
}
