/*
 * Download callback used for a retry attempt: on success it records the URL as completed, and on
 * any failure it only counts the URL as finished, so no further retry is made.
 */
package com.youzan.spiderman.download;

import com.youzan.spiderman.utils.FileCallback;

class UrlFileCallback implements FileCallback {
    public final ResourceSyncTask owner;
    public final String url;

    public UrlFileCallback(ResourceSyncTask owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void fail(int errorCode, Exception e) {
        ResourceSyncTask.onTaskFinished(owner);
    }

    @Override
    public void success() {
        ResourceSyncTask.getCompletedUrls(owner).add(url);
        ResourceSyncTask.onTaskFinished(owner);
    }
}
