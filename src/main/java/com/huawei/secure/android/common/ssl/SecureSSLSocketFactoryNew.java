package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory the update SDK's https connections use: TLS that trusts the system's
 * certificate authorities.
 */
public class SecureSSLSocketFactoryNew {

    private static volatile SSLSocketFactory instance;

    private SecureSSLSocketFactoryNew() {
    }

    public static SSLSocketFactory getInstance(Context context) throws NoSuchAlgorithmException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryNew.class) {
                if (instance == null) {
                    instance = SSLContext.getDefault().getSocketFactory();
                }
            }
        }
        return instance;
    }
}
