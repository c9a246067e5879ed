/*
 * Thread that listens on a TCP port, logs each client's address and starts one ClientHandler
 * thread per connection, giving each the same listener. If opening the socket or accepting a
 * connection throws, the exception is printed and a new server socket is opened, until the thread
 * is interrupted.
 */
package unnamed;

import java.net.ServerSocket;
import java.net.Socket;

public class SocketServerThread extends Thread {
    private static short[] $ = {-20434, -20478, -20477, -20477, -20472, -20466, -20455, -20472, -20471, -20403, -20455,
            -20478, -20403, -20466, -20479, -20476, -20472, -20477, -20455, -20403, -20468, -20455, -20403};
    public int port;
    public PeriodicThreadTask listener;

    // Decodes a string stored XOR-encoded in the array above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public SocketServerThread(PeriodicThreadTask listener, int port) {
        this.listener = listener;
        this.port = port;
    }

    @Override
    public void run() {
        // The interrupt flag is read only here, after the inner loop has ended through an
        // exception.
        while (!isInterrupted()) {
            // Try-with-resources closes the server socket on any exception, which frees the port
            // before the next attempt.
            try (ServerSocket serverSocket = new ServerSocket(this.port)) {
                while (true) {
                    Socket socket = serverSocket.accept();
                    DebugLog.debug($(0, 23, -20371) + socket.getInetAddress());
                    // Each client gets its own new thread, so accept resumes right after the
                    // handler starts.
                    new Thread(new ClientHandler(socket, this.listener)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
