package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.request.GrsResponse;

/**
 * Result of an asynchronous GRS query.
 */
public interface GrsCallback {
    void onSuccess(GrsResponse response);

    void onFailure();
}
