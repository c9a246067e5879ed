package com.umeng.socialize.handler;

/** Handler of Sina Weibo: the share goes to its app. */
public class SinaSsoHandler extends UMSSOHandler {
    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }

    @Override
    public int getRequestCode() {
        return 5659;
    }
}
