package com.youzan.spiderman.core.api;

import com.google.gson.annotations.SerializedName;
import com.youzan.spiderman.utils.Logger;

/** The error part of an answer of the web cache's server. */
public class ApiError {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void report() {
        Logger.e("ApiError", "server refused: ", code, " ", message);
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
