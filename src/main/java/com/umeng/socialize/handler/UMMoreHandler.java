package com.umeng.socialize.handler;

/** Handler of MORE: the share goes through the system chooser. */
public class UMMoreHandler extends UMSSOHandler {
    @Override
    protected String getPackageName() {
        return null;
    }
}
