package com.umeng.socialize;

/** Options handed to every platform handler. */
public class UMShareConfig {
    public boolean isNeedAuthOnGetUserInfo = false;
    public boolean isOpenShareEditActivity = true;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.isNeedAuthOnGetUserInfo = need;
        return this;
    }
}
