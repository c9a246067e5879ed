package com.qiyukf.httpdns.util;

import android.content.Context;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.nimlib.push.network.NetworkStateMonitor;

/**
 * Tells the HTTP-DNS client of each change of the network.
 */
public final class NetworkMonitor {

    private NetworkStateMonitor monitor;

    public void start(Context context) {
        monitor = new NetworkStateMonitor(context.getApplicationContext(), new NetworkStateMonitor.StateListener() {
            @Override
            public void onStateChanged(int state) {
                HttpDnsManager.getInstance().onNetworkChanged();
            }
        });
        monitor.register();
    }
}
