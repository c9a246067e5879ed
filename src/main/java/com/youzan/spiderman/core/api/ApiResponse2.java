package com.youzan.spiderman.core.api;

import com.google.gson.annotations.SerializedName;
import com.youzan.spiderman.config2.DownloadPlan;

/** The answer to a resource-list request. */
public class ApiResponse2 {
    @SerializedName("error_response")
    private ApiError error;
    @SerializedName("response")
    private DownloadPlan data;

    public ApiError getError() {
        return error;
    }

    public DownloadPlan getData() {
        return data;
    }
}
