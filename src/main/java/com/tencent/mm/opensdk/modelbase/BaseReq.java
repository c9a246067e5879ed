package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The request's command type. */
    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
        bundle.putString("_wxapi_basereq_openid", openId);
    }
}
