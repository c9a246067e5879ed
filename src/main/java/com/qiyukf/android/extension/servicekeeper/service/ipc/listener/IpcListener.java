package com.qiyukf.android.extension.servicekeeper.service.ipc.listener;

/**
 * Told when the IPC host's link to the IPC service is ready.
 */
public interface IpcListener {

    default void onConnected() {
    }
}
