package com.huawei.hms.framework.network.grs.request.model;

import com.huawei.hms.framework.network.grs.request.GrsResponse;

import java.util.concurrent.Future;

/**
 * A GRS request in flight, shared by callers with the same parameters.
 */
public class RequestFuture {
    private final Future<GrsResponse> future;

    public RequestFuture(Future<GrsResponse> future) {
        this.future = future;
    }

    public Future<GrsResponse> getFuture() {
        return future;
    }

    /**
     * Active while the request neither finished nor was cancelled.
     */
    public boolean isActive() {
        return !future.isDone() && !future.isCancelled();
    }
}
