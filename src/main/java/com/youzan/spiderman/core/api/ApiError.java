package com.youzan.spiderman.core.api;

import com.google.gson.annotations.SerializedName;

/** The error part of a resource-list answer. */
public class ApiError {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
