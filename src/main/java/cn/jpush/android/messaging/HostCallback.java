package cn.jpush.android.messaging;

import android.content.Context;

/** Told the answer of HostFetcher.fetchHosts: the hosts JSON, or that the fetch failed. */
public interface HostCallback {
    void onSuccess(Context context, String hostsJson);

    void onFailed();
}
