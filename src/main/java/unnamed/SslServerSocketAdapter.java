/*
 * Exposes an SSLServerSocket through the StringArrayStore interface. Names map to protocols, tags
 * and values map to cipher suites (supported and enabled respectively), and the two flags map to
 * the socket's need and want client-authentication settings. Every call reads or writes the socket
 * directly, holding no state of its own.
 */
package unnamed;

import javax.net.ssl.SSLServerSocket;

public class SslServerSocketAdapter implements StringArrayStore {
    public final SSLServerSocket socket;

    public SslServerSocketAdapter(SSLServerSocket sSLServerSocket) {
        this.socket = sSLServerSocket;
    }

    @Override // unnamed.StringArrayStore
    public String[] getNames() {
        // Supported protocols are everything the socket could enable; getAliases returns the
        // enabled subset.
        return this.socket.getSupportedProtocols();
    }

    @Override // unnamed.StringArrayStore
    public String[] getAliases() {
        return this.socket.getEnabledProtocols();
    }

    @Override // unnamed.StringArrayStore
    public void setNames(String[] strArr) {
        // Per the SSLServerSocket contract, a null array or an unsupported protocol name makes
        // this throw IllegalArgumentException.
        this.socket.setEnabledProtocols(strArr);
    }

    @Override // unnamed.StringArrayStore
    public String[] getTags() {
        return this.socket.getSupportedCipherSuites();
    }

    @Override // unnamed.StringArrayStore
    public String[] getValues() {
        return this.socket.getEnabledCipherSuites();
    }

    @Override // unnamed.StringArrayStore
    public void setValues(String[] strArr) {
        // The same rule applies to cipher suites: each name must be one of the supported suites
        // returned by getTags.
        this.socket.setEnabledCipherSuites(strArr);
    }

    @Override // unnamed.StringArrayStore
    public void setShowFlag(boolean z) {
        // Per the SSLServerSocket contract, setNeedClientAuth and setWantClientAuth override each
        // other, so whichever flag setter runs last decides whether client certificates are
        // required or only requested.
        this.socket.setNeedClientAuth(z);
    }

    @Override // unnamed.StringArrayStore
    public void setShowName(boolean z) {
        this.socket.setWantClientAuth(z);
    }
}
