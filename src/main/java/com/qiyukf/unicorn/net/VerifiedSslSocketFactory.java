/*
 * SSLSocketFactory for a single HttpsURLConnection that opens TLS to the address the connection
 * already reached, while presenting and verifying a hostname taken from one of that connection's
 * request properties. Only the layered createSocket does any work: it reads the peer address from
 * the plain socket it is given, opens a new SSLSocket there, sets SNI, runs the handshake and
 * checks the hostname. The other createSocket overloads return null and both cipher-suite lists
 * are empty.
 */
package com.qiyukf.unicorn.net;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerifiedSslSocketFactory extends SSLSocketFactory {

    private static short[] $ = {-3290, -3327, -3299, -3302, -4532, -4518, -4516, -4517, -4544, -4542, -4538, -4523,
            -4534, -4533, -4593, -4532, -4515, -4534, -4530, -4517, -4534, -4484, -4544, -4532, -4540, -4534, -4517,
            -4607, -4593, -4537, -4544, -4516, -4517, -4590, -4524, -4526, -1745, -1767, -1784, -1784, -1771, -1774,
            -1765, -1700, -1745, -1742, -1739, -1700, -1772, -1773, -1777, -1784, -1774, -1763, -1775, -1767, -8233,
            -8223, -8218, -8205, -8208, -8194, -8197, -8223, -8198, -8201, -8202, -8273, -8215, -8209, -8270, -8207,
            -8195, -8196, -8196, -8201, -8207, -8218, -8197, -8195, -8196, -8270, -8219, -8197, -8218, -8198, -8273,
            -8215, -8209, -8270, -8217, -8223, -8197, -8196, -8203, -8273, -8215, -8209, -9216, -9182, -9171, -9171,
            -9172, -9161, -9117, -9163, -9178, -9167, -9174, -9179, -9158, -9117, -9173, -9172, -9168, -9161, -9171,
            -9182, -9170, -9178, -9095, -9117};

    private static String $(int i, int i1, int i2) {
        char[] cArr = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cArr[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cArr);
    }

    private final Logger logger = LoggerFactory.getLogger(VerifiedSslSocketFactory.class);

    /**
     * Source of the hostname override and of the connect timeout used for both the connect and the
     * handshake.
     */
    private HttpsURLConnection connection;

    /**
     * Public, so callers may swap in another verifier before the handshake runs.
     */
    public HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public VerifiedSslSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    /**
     * The incoming socket is not wrapped; only its remote address and the given port are reused
     * for a new TLS socket.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // When this property is set, its value replaces host for logging, SNI and hostname
        // verification.
        String originalHost = connection.getRequestProperty($(0, 4, -3218));
        if (originalHost != null) {
            host = originalHost;
        }

        logger.info($(4, 36, -4561), host);

        // Read before the optional close so the peer address is still captured.
        InetAddress inetAddress = s.getInetAddress();
        if (autoClose) {
            s.close();
        }

        // The connect and handshake timeouts follow the connection's connect timeout; 0 disables
        // them.
        SSLCertificateSocketFactory sslCertificateSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(connection.getConnectTimeout());
        SSLSocket ssl = (SSLSocket) sslCertificateSocketFactory.createSocket();
        try {
            // Connects explicitly because the socket was created unconnected.
            ssl.connect(new InetSocketAddress(inetAddress, port), connection.getConnectTimeout());

            String[] supportedProtocols = ssl.getSupportedProtocols();
            // Enables every protocol the socket supports rather than the platform's default
            // subset.
            ssl.setEnabledProtocols(supportedProtocols);
            logger.info($(36, 56, -1668));

            // Sets the SNI name so the server can pick the certificate for host rather than for
            // the bare address.
            sslCertificateSocketFactory.setHostname(ssl, host);

            // getSession starts the handshake if it has not yet run, so handshake errors surface
            // here as IOExceptions.
            SSLSession session = ssl.getSession();
            // A failed match throws, and the catch below closes the socket before rethrowing.
            if (!hostnameVerifier.verify(host, session)) {
                throw new SSLPeerUnverifiedException($(98, 122, -9149) + host);
            }

            logger.info($(56, 98, -8302), session.getProtocol(), session.getPeerHost(), session.getCipherSuite());
            return ssl;
        } catch (IOException e) {
            // Closes the half-open socket on any connect, handshake or verification failure so it
            // does not leak.
            ssl.close();
            throw e;
        }
    }
}
