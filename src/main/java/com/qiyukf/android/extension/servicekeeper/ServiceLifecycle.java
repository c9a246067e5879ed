package com.qiyukf.android.extension.servicekeeper;

/**
 * The start and stop of a service keeper or of the IPC host. Keepers start by onStart and stop by
 * clearing their services; the IPC host starts by activate (binding the IPC service) and stops by
 * deactivate. start and stop are the names the dispatcher calls.
 */
public interface ServiceLifecycle {

    default void onStart() {
    }

    default void clearServices() {
    }

    default void activate() {
        onStart();
    }

    default void deactivate() {
        clearServices();
    }

    default void start() {
        activate();
    }

    default void stop() {
        deactivate();
    }
}
