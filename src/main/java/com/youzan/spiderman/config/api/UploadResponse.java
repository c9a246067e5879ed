package com.youzan.spiderman.config.api;

import com.google.gson.annotations.SerializedName;
import com.youzan.spiderman.core.api.ApiError;

/** The answer to an image-list upload. */
public class UploadResponse {
    @SerializedName("error_response")
    private ApiError error;
    @SerializedName("success")
    private boolean success;

    public ApiError getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
