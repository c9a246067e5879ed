package com.qiyukf.android.extension.servicekeeper.service.ipc.publish.listener;

/**
 * A subscriber to a publisher's events.
 */
public interface EventListener<Emit> {

    void onEvent(Emit event);
}
