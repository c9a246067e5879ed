package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.Socket;

/**
 * Client of a log server that reads serialized events from its socket and hands each to the
 * loggers of its logger context (logback's RemoteAppenderStreamClient); it closes the socket when
 * the stream ends or fails.
 */
public class SocketClientConnection implements ClientConnection {
    public final String id;
    public final Socket socket;
    public LoggerContext context;

    public SocketClientConnection(String id, Socket socket) {
        this.id = id;
        this.socket = socket;
    }

    @Override
    public void setLoggerContext(LoggerContext context) {
        this.context = context;
    }

    @Override
    public void run() {
        try (ObjectInputStream in = new ExemptObjectInputStream(socket.getInputStream(), EventSubjectImpl.SNAPSHOT_CLASSES)) {
            while (true) {
                context.callAppenders((LevelHolder) in.readObject());
            }
        } catch (EOFException ex) {
            // the client closed the stream
        } catch (IOException | ClassNotFoundException | ClassCastException ex) {
            context.getStatusManager().add(new ErrorStatus(id + ": " + ex, this, ex));
        } finally {
            close();
        }
    }

    @Override
    public void close() {
        StreamUtils.closeQuietly(socket);
    }

    @Override
    public String toString() {
        return "client " + id;
    }
}
