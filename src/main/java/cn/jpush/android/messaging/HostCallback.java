package cn.jpush.android.messaging;

import android.content.Context;

/** Told what HostFetcher got for the app key: the vendor-channel config (JSON text), or that it failed. */
public interface HostCallback {
    void onSuccess(Context context, String config);

    void onFailed();
}
