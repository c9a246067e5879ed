package com.youzan.spiderman.download;

import java.util.Set;

/** Told when a resource sync task ends, with the urls that did not download. */
interface SyncListener {
    void onFinished(ResourceSyncTask task, Set<String> failedUrls);
}
