package com.umeng.socialize.handler;

/** Handler of WeChat (friends, moments, favourites): the share goes to its app. */
public class UMWXHandler extends UMSSOHandler {
    @Override
    protected String getPackageName() {
        return "com.tencent.mm";
    }

    @Override
    public int getRequestCode() {
        return 10086;
    }
}
