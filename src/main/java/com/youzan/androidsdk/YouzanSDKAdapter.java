package com.youzan.androidsdk;

import android.content.Context;

/** The web core the shop SDK runs its pages on; YouzanSDK.init starts it. */
public abstract class YouzanSDKAdapter {
    public abstract void init(Context context, InitConfig config);
}
