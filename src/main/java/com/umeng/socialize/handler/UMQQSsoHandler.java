package com.umeng.socialize.handler;

/** Handler of QQ: the share goes to its app. */
public class UMQQSsoHandler extends UMSSOHandler {
    @Override
    protected String getPackageName() {
        return "com.tencent.mobileqq";
    }

    @Override
    public int getRequestCode() {
        return 10103;
    }
}
