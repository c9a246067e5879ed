package com.qiyukf.android.extension.servicekeeper;

/**
 * The service dispatcher's own lifecycle: init sets up its keepers, shutdown stops them.
 */
public interface ServiceManager {

    void init();

    void shutdown();

    void onDestroy();
}
