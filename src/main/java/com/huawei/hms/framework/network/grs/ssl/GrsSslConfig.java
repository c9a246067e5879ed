/*
 * Supplies the TLS settings used when opening connections: one shared StrictHostnameVerifier and,
 * on each call, a new SSLSocketFactory whose SecureX509TrustManager is read from an app asset. The
 * asset name joins a brand value from GrsApp with a decoded suffix, and any checked failure while
 * loading it becomes an AssertionError.
 */
package com.huawei.hms.framework.network.grs.ssl;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Create a secure SSLSocketFactory and customize the hostnameVerifier.
 */
public class GrsSslConfig {
    /**
     * Holds the encoded pieces of the asset name, rebuilt by decodeString with the same end-index
     * scheme as the connection code.
     */
    private static short[] encodedStrings = {3827, 8830, 8811, 8810, 8774, 8810, 8809, 8759, 8827, 8818, 8810};

    private static String decodeString(int offset, int count, int mask) {
        char[] chars = new char[count - offset];
        for (int i = 0; i < count - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Created once at class load and returned to every caller, so all connections share one
     * verifier instance.
     */
    private static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();

    /**
     * Obtain a StrictHostnameVerifier object.
     *
     * @return HostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    /**
     * Construct a secure SSLSocketFactory object used for SSL handshake.
     *
     * @param context context
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // The asset name is the brand returned for a decoded argument plus a decoded suffix; a
            // missing asset throws IOException.
            InputStream ins = context.getAssets()
                .open(GrsApp.getInstance().getBrand(decodeString(0, 1, 3804))
                    + decodeString(1, 11, 8729));
            SecureX509TrustManager trustManager = new SecureX509TrustManager(ins, "");
            // A new factory is built per call, so each call reopens and rereads the asset.
            return new SecureSSLSocketFactoryNew(trustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // AssertionError is an Error, so the IllegalArgumentException catch in openConnection4
            // does not stop it and it reaches that method's caller.
            throw new AssertionError(e);
        }
    }
}
