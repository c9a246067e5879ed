package com.umeng.socialize.handler;

/** Handler of QQ zone: the share goes to its app. */
public class QZoneSsoHandler extends UMSSOHandler {
    @Override
    protected String getPackageName() {
        return "com.tencent.mobileqq";
    }

    @Override
    public int getRequestCode() {
        return 10104;
    }
}
