package com.youzan.androidsdkx5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.youzan.androidsdk.InitCallBack;
import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.YouzanSDKAdapter;

/**
 * Runs the shop pages on the TBS web view: sets up the TBS environment and reports to the init
 * callback. No X5 core is installed here, so the pages run on the system web core.
 */
public class YouZanSDKX5Adapter extends YouzanSDKAdapter {
    @Override
    public void init(Context context, final InitConfig config) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                InitCallBack callBack = config.getInitCallBack();
                if (callBack != null) {
                    callBack.readyCallBack(true, isX5Core ? "x5 web core" : "system web core");
                }
            }
        });
    }
}
