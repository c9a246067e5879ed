package com.vivo.push.restructure.request;

import com.vivo.push.restructure.request.a.a.RequestPart;

/** The router's callback a {@link Request} carries: the answer's data, or the error code of the answer. */
public interface SdkConfig {
    void onSuccess(RequestPart payload);

    void onError(int errorCode);
}
