package com.youzan.androidsdk;

/** Outcome of YouzanSDK.yzlogin. */
public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String message);
}
