package com.qiyukf.nimlib.net.cache.model;

/**
 * Hears how one upload goes: a new upload id from the server (kept to resume the upload; UploadTask
 * calls it onUploadIdChanged), the progress, and its end (success, failure or cancel).
 */
public interface ResponseCallback {

    void onTokenReceived(String uploadId);

    void onProgress(Object extra, long current, long total);

    void onSuccess(UploadResult result);

    void onFailure(UploadResult result);

    void onCanceled(UploadResult result);
}
