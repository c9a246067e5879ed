package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Listens on a server socket and makes a client for each connection it accepts (logback's
 * ServerSocketListener); the client's id is the remote address as host:port.
 */
public abstract class ConnectionFactory<T extends ClientConnection> {
    public final ServerSocket serverSocket;

    public ConnectionFactory(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public T acceptClient() throws IOException {
        Socket socket = serverSocket.accept();
        return createConnection(socketAddressToString(socket.getRemoteSocketAddress()), socket);
    }

    public abstract T createConnection(String id, Socket socket) throws IOException;

    public void close() {
        StreamUtils.closeQuietly(serverSocket);
    }

    public static String socketAddressToString(SocketAddress address) {
        if (address instanceof InetSocketAddress) {
            InetSocketAddress inet = (InetSocketAddress) address;
            return inet.getAddress().getHostAddress() + ":" + inet.getPort();
        }
        return String.valueOf(address);
    }

    @Override
    public String toString() {
        return socketAddressToString(serverSocket.getLocalSocketAddress());
    }
}
