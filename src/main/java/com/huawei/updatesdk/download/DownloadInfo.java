package com.huawei.updatesdk.download;

/**
 * One download: where it comes from, the app's name, the hash the file must match (progress
 * messages carry the package name in it), its size and how much has arrived.
 */
public class DownloadInfo {
    private String url;
    private String appName;
    private String hash;
    private long size;
    private int received;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }
}
