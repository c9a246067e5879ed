package com.tencent.open.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class HttpUtils {
    private HttpUtils() {
    }

    /** The report code of a network failure: -7 unknown host, -8 timeout, -9 refused, -2 other. */
    public static int getErrorCodeFromException(IOException e) {
        if (e instanceof UnknownHostException) return -7;
        if (e instanceof SocketTimeoutException) return -8;
        if (e instanceof ConnectException) return -9;
        return -2;
    }
}
