package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.Socket;

/**
 * Reads the log events that one connected client sends (serialized objects, one after another)
 * and posts each to the receiver, until the client closes the connection (log4j's SocketNode).
 */
public class ClientHandler implements Runnable {
    public final Socket socket;
    public final TimerBase receiver;

    public ClientHandler(Socket socket, TimerBase receiver) {
        this.socket = socket;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try (Socket client = socket;
             ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(client.getInputStream()))) {
            // An event's level may be a subclass and its throwable any exception, of any package.
            ObjectInputFilter types = ObjectInputFilter.Config.createFilter(SinkEvent.class.getName() + ";java.lang.*;java.util.*;!*");
            in.setObjectInputFilter(info -> info.serialClass() != null && (Throwable.class.isAssignableFrom(info.serialClass())
                    || ConfigurableObject.class.isAssignableFrom(info.serialClass())) ? ObjectInputFilter.Status.ALLOWED : types.checkInput(info));
            while (true) {
                Object event = in.readObject();
                if (event instanceof SinkEvent) {
                    receiver.post((SinkEvent) event);
                }
            }
        } catch (EOFException e) {
            DebugLog.debug("Client closed the connection.");
        } catch (Exception e) {
            DebugLog.errorThrowable("Could not read the events of " + socket.getInetAddress(), e);
        }
    }
}
