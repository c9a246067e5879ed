package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS socket factory over a given trust manager (the GRS client passes one holding its root
 * certificates); getInstance gives the one that trusts the system's certificate authorities (the
 * update SDK's https connections use it).
 */
public class SecureSSLSocketFactoryNew extends SSLSocketFactory {

    private static volatile SecureSSLSocketFactoryNew instance;

    private final SSLSocketFactory delegate;

    public SecureSSLSocketFactoryNew(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, null);
        delegate = sslContext.getSocketFactory();
    }

    public static SecureSSLSocketFactoryNew getInstance(Context context) throws NoSuchAlgorithmException, KeyManagementException {
        if (instance == null) {
            synchronized (SecureSSLSocketFactoryNew.class) {
                if (instance == null) {
                    instance = new SecureSSLSocketFactoryNew(null);
                }
            }
        }
        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
