package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Future;

import javax.net.SocketFactory;

/**
 * Receiver that connects to a remote socket appender's host and hands each event it reads to the
 * loggers of its own context (logback's SocketReceiver). start checks the settings and starts the
 * reading task on the context's executor; a lost connection is made again after the delay.
 */
public class AbstractConfigAction extends ContextAwareBase2 implements Runnable {
    public static final int DEFAULT_RECONNECTION_DELAY = 30000;

    public String remoteHost;
    public InetAddress address;
    public int port;
    public int reconnectionDelay = DEFAULT_RECONNECTION_DELAY;
    public String receiverId;
    public volatile Socket socket;
    public Future<?> task;
    public boolean started;

    /** Returns whether the receiver started; with a missing port or host it does not. */
    public boolean start() {
        if (started) {
            return true;
        }
        int errors = 0;
        if (port == 0) {
            errors++;
            addError("No port was configured for receiver.");
        }
        if (remoteHost == null) {
            errors++;
            addError("No host name or address was configured for receiver.");
        }
        if (errors == 0) {
            address = BaseSocketAppender.resolve(remoteHost, this);
            errors += address == null ? 1 : 0;
        }
        if (errors == 0) {
            receiverId = "receiver " + remoteHost + ":" + port + ": ";
            task = getContext().getExecutor().submit(this);
            started = true;
        }
        return started;
    }

    public void stop() {
        started = false;
        closeSocket();
        if (task != null) {
            task.cancel(true);
        }
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void run() {
        LoggerContext context = (LoggerContext) getContext();
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    socket = getSocketFactory().createSocket(address, port);
                    addInfo(receiverId + "connection established");
                    dispatchEvents(context, new ExemptObjectInputStream(socket.getInputStream(), EventSubjectImpl.SNAPSHOT_CLASSES));
                } catch (EOFException ex) {
                    addInfo(receiverId + "end-of-stream detected");
                } catch (IOException | ClassNotFoundException | ClassCastException ex) {
                    addInfo(receiverId + "connection failed: " + ex);
                } finally {
                    closeSocket();
                }
                Thread.sleep(reconnectionDelay);
            }
        } catch (InterruptedException ex) {
            // stopped
        }
        addInfo("shutting down");
    }

    public void dispatchEvents(LoggerContext context, ObjectInputStream in) throws IOException, ClassNotFoundException {
        while (true) {
            context.callAppenders((LevelHolder) in.readObject());
        }
    }

    public void closeSocket() {
        Socket s = socket;
        socket = null;
        StreamUtils.closeQuietly(s);
    }

    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setReconnectionDelay(int reconnectionDelay) {
        this.reconnectionDelay = reconnectionDelay;
    }
}
