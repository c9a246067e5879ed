package com.qiyukf.nimlib.net.callback;

/**
 * Hears what happens to one DownloadItem: start, total length, progress, done, expired link,
 * failure, cancel.
 */
public interface DownloadListener {

    void onStart(DownloadItem item);

    void onGetLength(DownloadItem item, long length);

    void onProgress(DownloadItem item, long length);

    void onOK(DownloadItem item);

    void onExpire(DownloadItem item, String url);

    void onFail(DownloadItem item, String error);

    void onCancel(DownloadItem item);
}
