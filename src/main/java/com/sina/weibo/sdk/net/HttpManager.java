package com.sina.weibo.sdk.net;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Request signing of the Weibo SDK. */
public final class HttpManager {

    private HttpManager() {
    }

    /**
     * The gsid signs a request: an MD5 hex of the client id, app secret and app key, salted with
     * the request's timestamp (seconds).
     */
    public static String getGsid(Context context, String clientId, String appSecret, String appKey, String timestamp) {
        StringBuilder part = new StringBuilder();
        if (clientId != null) part.append(clientId);
        if (appSecret != null) part.append(appSecret);
        if (appKey != null) part.append(appKey);
        part.append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(part.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
