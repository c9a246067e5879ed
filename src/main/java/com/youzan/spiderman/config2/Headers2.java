package com.youzan.spiderman.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The upload config: whether image lists are uploaded, and for which page url patterns. */
public class Headers2 {
    @SerializedName("enable_upload")
    private boolean enableUpload;
    @SerializedName("upload_urls")
    private List<String> uploadUrls;

    public void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
    }

    public boolean isEnabled() {
        return enableUpload;
    }

    public void setUploadUrls(List<String> uploadUrls) {
        this.uploadUrls = uploadUrls;
    }

    /** The page url patterns (regular expressions) whose images are uploaded. */
    public List<String> getPatterns() {
        return uploadUrls;
    }
}
