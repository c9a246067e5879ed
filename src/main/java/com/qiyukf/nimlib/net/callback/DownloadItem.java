/*
 * Holds one download's url, destination path and listener, together with a key derived from them
 * and a cancel flag that notifies the listener.
 */
package com.qiyukf.nimlib.net.callback;

import com.qiyukf.nimlib.util.FileHashUtils;

public final class DownloadItem {
    private boolean cancelled;
    private DownloadListener listener;
    private String key;
    private String path;
    private String url;
    private long size;
    private String remark;

    public DownloadItem(String url, String path, DownloadListener l) {
        this.cancelled = false;
        this.url = url;
        this.path = path;
        this.listener = l;
        // size starts at 0 and nothing shown here changes it.
        this.size = 0;
        // The key joins the path, a fixed separator from decrypt, and a digest of the url. The
        // same path and url always give the same key, while a different url for the same path
        // gives a different key.
        this.key = this.path + decrypt(0, 5, 9972) + FileHashUtils.digestString(url);
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getSize() {
        return this.size;
    }

    /**
     * The flag is set before the listener runs, so onCancel sees isCancelled return true. Each
     * call notifies the listener again.
     */
    public final void cancel() {
        this.cancelled = true;
        if (this.listener != null) {
            this.listener.onCancel(this);
        }
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final DownloadListener getListener() {
        return this.listener;
    }

    /**
     * Five entries, read as one slice by decrypt(0, 5, ...) for the key separator.
     */
    private static short[] encoded = {9908, 9857, 9862, 9880, 9943};

    // Decodes an XOR-obfuscated string constant from the table above.
    private static String decrypt(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(result);
    }
}
