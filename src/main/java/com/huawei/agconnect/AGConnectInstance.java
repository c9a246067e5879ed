package com.huawei.agconnect;

import android.content.Context;

/** One AppGallery Connect instance: the context its services are created with. */
public abstract class AGConnectInstance {

    public abstract Context getContext();
}
