/*
 * Creates TLS sockets through an SSLContext whose trust managers come from the platform default
 * TrustManagerFactory. Each createSocket overload passes its arguments to the context's factory
 * and then enables every protocol the socket supports before returning it. The trust managers are
 * loaded once in the constructor and kept in a field, so getTrustManager returns the one that was
 * actually installed. When that lookup fails, the field is null and SSLContext.init uses its own
 * default trust managers instead.
 */
package com.tencent.open.http;

import com.tencent.open.log.SLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory that enables every supported protocol on the sockets it creates.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Character table read by decode; each string here is a slice XORed with the key given at the
     * call.
     */
    private static short[] encoded = {6547, 6539, 6548, 9624, 9607, 9618, 9625, 9636, 9651, 9660, 9640, 9659, 9656, 9648, 9689, 9635, 9627, 9604, 9669, 9636, 9602, 9607, 9607, 9624, 9605, 9603, 9618, 9619, 9636, 9624, 9620, 9628, 9618, 9603, 9649, 9622, 9620, 9603, 9624, 9605, 9614, 2545, 2506, 2497, 2524, 2516, 2497, 2503, 2512, 2497, 2496, 2436, 2496, 2497, 2498, 2501, 2513, 2504, 2512, 2436, 2512, 2518, 2513, 2519, 2512, 2436, 2505, 2501, 2506, 2501, 2499, 2497, 2518, 2519, 2462, 2436, 3637, 3593, 3588, 3649, 3602, 3608, 3602, 3605, 3588, 3596, 3649, 3593, 3584, 3602, 3649, 3599, 3598, 3649, 3637, 3629, 3634, 3663, 3649, 3627, 3604, 3602, 3605, 3649, 3590, 3592, 3607, 3588, 3649, 3604, 3601, 3663};
    /**
     * Socket factory of the SSLContext set up in the constructor; every call on this class is
     * forwarded to it.
     */
    private SSLSocketFactory delegate;
    /**
     * Either null or an array holding exactly one X509TrustManager, as enforced in
     * loadTrustManagers.
     */
    private TrustManager[] trustManagers;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public TlsSocketFactory()
            throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        // The protocol name passed to SSLContext.getInstance comes from decode; an unknown name
        // throws NoSuchAlgorithmException out of the constructor.
        SSLContext context = SSLContext.getInstance(decode(0, 3, 6599));
        trustManagers = loadTrustManagers();
        // With null key managers no client certificate is offered, and a null trust manager array
        // makes init use the installed defaults.
        context.init(null, trustManagers, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Cipher suite lists are passed through unchanged; only the protocols are changed on created
     * sockets.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableAllProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        return enableAllProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return enableAllProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableAllProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableAllProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSockets come back unchanged. For an SSLSocket, the enabled list is
     * set to the full supported list, so any version the platform provides can be negotiated.
     */
    private Socket enableAllProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
        }
        return socket;
    }

    private TrustManager[] loadTrustManagers() {
        String tag = decode(3, 41, 9719);
        try {
            // Passing a null KeyStore initialises the factory with the platform's default trusted
            // certificates.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Anything other than exactly one X509TrustManager is logged together with the array
            // contents and reported as null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                SLog.e(tag, decode(41, 76, 2468) + Arrays.toString(trustManagers));
                return null;
            }
            return trustManagers;
        } catch (GeneralSecurityException e) {
            // Errors from the factory are logged without the exception, and null is returned.
            SLog.e(tag, decode(76, 112, 3681));
            return null;
        }
    }

    /**
     * Returns the single trust manager installed in the context, or null when loading failed and
     * the context's defaults were used.
     */
    public TrustManager getTrustManager() {
        if (trustManagers != null && trustManagers.length > 0) {
            return trustManagers[0];
        }
        return null;
    }

}
