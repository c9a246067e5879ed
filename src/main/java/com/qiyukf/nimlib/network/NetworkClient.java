package com.qiyukf.nimlib.network;

import android.content.Context;

import com.qiyukf.nimlib.network.model.NetworkChange;
import com.qiyukf.nimlib.network.state.NetworkState;
import com.qiyukf.nimlib.push.network.NetworkStateMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process's watch on the device's network: once init has run, connect starts the SDK's
 * NetworkStateMonitor, and every change it reports goes to the connection listeners with whether
 * the network is usable.
 */
public final class NetworkClient {

    /** Hears each network change: whether the network is usable, and what changed. */
    public interface ConnectionListener {

        void onConnectionChanged(boolean connected, NetworkChange change);
    }

    private static volatile NetworkClient instance;

    private final NetworkStateMonitor monitor;

    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    private boolean connected;

    private boolean started;

    private NetworkClient(Context context) {
        monitor = new NetworkStateMonitor(context.getApplicationContext(), this::onStateChanged);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetworkClient(context);
        }
    }

    /** The client that init made; throws before init. */
    public static NetworkClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NetworkClient.init has not run");
        }
        return instance;
    }

    public synchronized void connect() {
        if (!started) {
            started = true;
            connected = monitor.isNetworkAvailable();
            monitor.register();
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onStateChanged(int state) {
        if (state == NetworkState.Code.AVAILABLE) {
            connected = true;
        } else if (state == NetworkState.Code.UNAVAILABLE) {
            connected = false;
        }
        NetworkChange change = new NetworkChange(state);
        for (ConnectionListener listener : listeners) {
            listener.onConnectionChanged(connected, change);
        }
    }
}
