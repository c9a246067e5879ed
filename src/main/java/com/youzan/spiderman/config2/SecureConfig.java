/*
 * Gson-mapped pair holding a CacheEntry under the certificate key and a full CacheConfig under the
 * config key.
 */
package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

public class SecureConfig {

    @SerializedName("certificate")
    private CacheEntry certificate;
    @SerializedName("config")
    private CacheConfig config;

    public CacheEntry getCertificate() {
        return certificate;
    }

    public void setCertificate(CacheEntry certificate) {
        this.certificate = certificate;
    }

    public void setConfig(CacheConfig config) {
        this.config = config;
    }

    public CacheConfig getConfig() {
        return config;
    }
}
