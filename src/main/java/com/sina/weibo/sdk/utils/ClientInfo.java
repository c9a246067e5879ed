package com.sina.weibo.sdk.utils;

import java.util.UUID;

/** The id this client sends with Weibo SDK requests: made once per process and kept. */
public final class ClientInfo {
    private static String clientId;

    private ClientInfo() {
    }

    public static synchronized String getClientId() {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        return clientId;
    }
}
