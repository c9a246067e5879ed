package com.huawei.hms.framework.network.grs.cache;

/**
 * State of a cached GRS entry: 1 still usable, 2 expired.
 */
public interface ResultCallback {
    void onResult(int state);
}
