package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory over an SSL socket factory that applies the configured protocols and cipher
 * suites (PatternConfigurator) to each socket it makes (logback's ConfigurableSSLSocketFactory).
 */
public class CustomSocketFactory extends SocketFactory {
    public final PatternConfigurator parameters;
    public final SSLSocketFactory delegate;

    public CustomSocketFactory(PatternConfigurator parameters, SSLSocketFactory delegate) {
        this.parameters = parameters;
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket() throws IOException {
        return configure(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configure(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configure(delegate.createSocket(address, port, localAddress, localPort));
    }

    public Socket configure(Socket socket) {
        parameters.applyTo(new SslSocketWrapper((SSLSocket) socket));
        return socket;
    }
}
