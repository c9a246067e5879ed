/*
 * Background task that makes sure a set of resource URLs is present in the file cache. For each
 * URL it normalizes the form, skips it or starts a download, and every outcome (skip, exception,
 * success, failure, or a retry with no fallback) calls checkAllDone once. A counter that starts at
 * the set's size falls to zero after the last outcome, and the listener then gets the URLs still
 * not cached. CacheFileCallback and UrlFileCallback report back through the static helpers.
 */
package com.youzan.spiderman.download;

import android.content.Context;

import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.cache.CacheUrls;
import com.youzan.spiderman.cache.FileCache;
import com.youzan.spiderman.cache.FileCacheLoader;
import com.youzan.spiderman.config2.SyncConfig;
import com.youzan.spiderman.task.BackgroundTask;
import com.youzan.spiderman.utils.FileCallback;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.Stone;
import com.youzan.spiderman.utils.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ResourceSyncTask extends BackgroundTask {
    private Set<String> pendingUrls;
    /**
     * Counts the outcomes still expected. It starts at the set size and is changed only under
     * synchronized (this) in checkAllDone. An empty set starts at 0 and never calls checkAllDone,
     * so the listener is never notified.
     */
    private int remainingCount;
    private Set<String> completedUrls;
    private Context context;
    private SyncConfig syncConfig;
    private SyncListener listener;

    private static short[] encodedStrings = {1896, 792, 818, 805, 808, 783, 804, 828, 805, 807, 804, 810, 815, 769, 804, 809, 1169, 1178, 1154, 1179, 1177, 1178, 1172, 1169, 1237, 1171, 1180, 1177, 1168, 1237, 1181, 1172, 1155, 1168, 1237, 1172, 1237, 1174, 1159, 1172, 1158, 1181, 1237, 1168, 1159, 1159, 1178, 1159, 1236, 9136, 9114, 9101, 9088, 9127, 9100, 9108, 9101, 9103, 9100, 9090, 9095, 9129, 9100, 9089, 1312, 1322, 1341, 1328, 1395, 1335, 1340, 1316, 1341, 1343, 1340, 1330, 1335, 1395, 1337, 1340, 1329, 1395, 1334, 1323, 1328, 1334, 1315, 1319, 1338, 1340, 1341};

    private static String decodeString(int startIndex, int endIndex, int i) {
        char[] decodedBytes = new char[endIndex - startIndex];
        for (int j = 0; j < endIndex - startIndex; j++)
            decodedBytes[j] = (char) ((int) encodedStrings[startIndex + j] ^ i);
        return new String(decodedBytes);
    }

    public ResourceSyncTask(Set<String> pendingUrls, Context context, SyncConfig syncConfig, SyncListener listener) {
        this.pendingUrls = pendingUrls;
        this.remainingCount = pendingUrls.size();
        // Wrapped in Collections.synchronizedSet so that adds from download callbacks on any
        // thread are serialized.
        this.completedUrls = Collections.synchronizedSet(new HashSet<String>());
        this.context = context;
        this.syncConfig = syncConfig;
        this.listener = listener;
    }

    public static Set getCompletedUrls(ResourceSyncTask task) {
        return task.completedUrls;
    }

    /**
     * Static entry points let the callback classes reach this task's private state and methods.
     */
    public static void retryDownload(ResourceSyncTask task, CacheUrl cacheUrl, String url) {
        task.downloadCachedUrl(cacheUrl, url);
    }

    private void downloadCachedUrl(CacheUrl cacheUrl, String url) {
        // A null retry URL means there is no fallback, so the URL is counted as done at once to
        // keep the counter exact.
        CacheUrl cachedUrl = CacheUrls.createRetryUrl(cacheUrl, url);
        if (cachedUrl != null) {
            downloadFile(cachedUrl, new UrlFileCallback(this, url));
        } else {
            // 无可重试的地址时也要计入完成
            checkAllDone();
        }
    }

    private void processUrls() {
        FileCache fileCache = FileCache.getInstance();
        // Both condition checks run once before the loop, so each URL is judged against the same
        // answers.
        boolean isDownloadAllowed = syncConfig.isDownloadAllowed(context);
        boolean isDownloadAlways = syncConfig.isDownloadAlways();
        Iterator<String> iterator = pendingUrls.iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            // A URL that starts with neither the decoded one-character prefix nor a supported
            // scheme gets that prefix added before parsing; the original string stays in
            // pendingUrls.
            if (!url.startsWith(decodeString(0, 1, 1863)) &&
                    !StringUtils.isStartWith(url, Stone.SUPPORTED_SCHEME)) {
                url = decodeString(0, 1, 1863) + url;
            }

            CacheUrl cacheUrl = CacheUrls.parse(url);
            // The URL is skipped and counted at once if it does not parse, is already cached,
            // isDownloadAlways is true, or downloads are not allowed and it is not a script. Only
            // cached ones are removed from the pending set, so the rest reach the listener as
            // unsynced.
            File cachedFile = fileCache.getCachedFile(cacheUrl);

            // 如果是script，提前下载优先级更高
            if (cacheUrl == null || (cachedFile != null) || isDownloadAlways
                    || (!isDownloadAllowed && !cacheUrl.isScript())) {
                if (cachedFile != null) {
                    iterator.remove();
                }

                checkAllDone();
                continue;
            }

            try {
                // If downloadFile throws synchronously, no callback runs, so the catch must count
                // the URL itself.
                downloadFile(cacheUrl, new CacheFileCallback(this, url, cacheUrl));
            } catch (Exception e) {
                Logger.e(decodeString(1, 16, 843), decodeString(16, 49, 1269), e);

                checkAllDone();
            }
        }
    }

    public static void onTaskFinished(ResourceSyncTask task) {
        task.checkAllDone();
    }

    /**
     * Example: three URLs with one cached, one downloaded and one failing a 404 retry give 3 to 2
     * to 1 to 0. Then removeAll drops the URL whose string matches the success, and the listener
     * gets a set holding the failed URL.
     */
    private void checkAllDone() {
        synchronized (this) {
            --remainingCount;
            if (remainingCount == 0) {
                // 移除所有已经同步成功的
                pendingUrls.removeAll(completedUrls);

                // The listener gets the live pending set, which is cleared right after onFinished
                // returns, so a listener that keeps the URLs must copy them.
                if (listener != null) {
                    listener.onFinished(this, pendingUrls);
                }

                pendingUrls.clear();
                completedUrls.clear();
            }
        }
    }

    @Override
    public void execute() throws Throwable {
        processUrls();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.e(decodeString(49, 64, 9187), decodeString(64, 91, 1363), throwable);
    }

    /**
     * The callback's fail or success is what eventually calls checkAllDone for this URL.
     */
    public void downloadFile(CacheUrl cacheUrl, FileCallback callback) {
        FileCacheLoader.getInstance().load(context, cacheUrl, callback);
    }
}
