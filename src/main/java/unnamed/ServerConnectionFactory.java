/*
 * Connection factory bound to a ServerSocket that wraps each accepted socket, together with its
 * string, in a new SocketClientConnection.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerConnectionFactory extends ConnectionFactory<ClientConnection> {
    public ServerConnectionFactory(ServerSocket serverSocket) {
        super(serverSocket);
    }

    @Override
    public ClientConnection createConnection(String str, Socket socket) throws IOException {
        return new SocketClientConnection(str, socket);
    }
}
