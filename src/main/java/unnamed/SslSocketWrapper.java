/*
 * Adapts an SSLSocket to the StringArrayStore interface, forwarding each method straight to the
 * socket. Names are supported protocols, tags are supported cipher suites, values are enabled
 * cipher suites and aliases are enabled protocols.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public class SslSocketWrapper implements StringArrayStore{

    public final SSLSocket socket;

    public SslSocketWrapper(SSLSocket socket) {
        this.socket = socket;
    }

    @Override
    public String[] getNames() {
        return socket.getSupportedProtocols();
    }

    @Override
    public void setNames(String[] names) {
        // The socket rejects unsupported protocol names with IllegalArgumentException.
        socket.setEnabledProtocols(names);
    }

    @Override
    public String[] getTags() {
        return socket.getSupportedCipherSuites();
    }

    @Override
    public String[] getValues() {
        return socket.getEnabledCipherSuites();
    }

    @Override
    public void setValues(final String[] values) {
        socket.setEnabledCipherSuites(values);
    }

    @Override
    public String[] getAliases() {
        return socket.getEnabledProtocols();
    }

    @Override
    public void setShowFlag(boolean showFlag) {
        // On SSLSocket, the need-client-auth and want-client-auth settings replace each other, so
        // whichever of setShowFlag and setShowName runs later wins.
        socket.setNeedClientAuth(showFlag);
    }

    @Override
    public void setShowName(boolean showName) {
        socket.setWantClientAuth(showName);
    }
}
