package com.qiyukf.nimlib.net.cache.model;

import java.util.Map;

/**
 * What one upload needs from its token: the token itself (the app key of the request), the bucket
 * (server address) and the object (upload path), with the file's MD5, content type and metadata.
 */
public class RequestInfo {

    private final String appKey;

    private final String serverAddress;

    private final String uploadPath;

    private String md5;

    private String contentType;

    private Map<String, String> metadata;

    public RequestInfo(String appKey, String serverAddress, String uploadPath, String md5) {
        this.appKey = appKey;
        this.serverAddress = serverAddress;
        this.uploadPath = uploadPath;
        this.md5 = md5;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getServerAddress() {
        return serverAddress;
    }

    public final String getUploadPath() {
        return uploadPath;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final String getContentType() {
        return contentType;
    }

    public final void setMimeType(String mimeType) {
        this.contentType = mimeType;
    }

    public final Map<String, String> getMetadata() {
        return metadata;
    }
}
