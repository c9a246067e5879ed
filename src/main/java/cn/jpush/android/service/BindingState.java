package cn.jpush.android.service;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The link of the push module to a phone maker's push service (report3.ReportManager holds one;
 * ServiceBinder binds it): whether it is up, bringing it up, and sending a request over it.
 * connecting is set while a bind is in flight.
 */
public abstract class BindingState {
    public static final AtomicBoolean connecting = new AtomicBoolean(false);

    public abstract boolean isConnected();

    public abstract boolean connect();

    public abstract void sendMessage(String scene, String payload);
}
