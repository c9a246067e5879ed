package com.qiyukf.nimlib.sdk.misc.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Where uploaded files are downloaded from: the CDN domain that replaces the file server's host,
 * and the object-name prefix that marks the files the CDN serves. Valid only with a CDN domain.
 */
public class NosConfig implements Serializable {

    private String cdnDomain;

    private String objectNamePrefix;

    public String getCdnDomain() {
        return cdnDomain;
    }

    public String getObjectNamePrefix() {
        return objectNamePrefix;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(cdnDomain);
    }

    @Override
    public String toString() {
        return "NosConfig{cdnDomain=" + cdnDomain + ", objectNamePrefix=" + objectNamePrefix + "}";
    }
}
