package com.youzan.androidsdkx5;

import android.content.Context;

import com.youzan.androidsdk.InitCallBack;
import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.YouzanSDKAdapter;

/**
 * Runs the shop pages on the TBS web view. No X5 core is installed here, so the pages run on the
 * system web core, and the init callback says so.
 */
public class YouZanSDKX5Adapter extends YouzanSDKAdapter {
    @Override
    public void init(Context context, InitConfig config) {
        InitCallBack callBack = config.getInitCallBack();
        if (callBack != null) {
            callBack.readyCallBack(true, "system web core");
        }
    }
}
