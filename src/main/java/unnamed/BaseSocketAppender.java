package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

import javax.net.SocketFactory;

/**
 * Appender that sends events, in their serializable form (getSubject), to a remote host over a
 * socket (logback's AbstractSocketAppender). Appended events wait in a bounded queue; a task on
 * the context's executor connects, writes them one by one, and after a failed connection or
 * write tries again after the reconnection delay. An event that finds the queue full is dropped.
 */
public abstract class BaseSocketAppender<E> extends AppenderBase<E> implements Runnable {
    public static final int DEFAULT_PORT = 4560;
    public static final int DEFAULT_RECONNECTION_DELAY = 30000;
    public static final int DEFAULT_QUEUE_SIZE = 128;

    public String remoteHost;
    public int port = DEFAULT_PORT;
    public InetAddress address;
    public int reconnectionDelay = DEFAULT_RECONNECTION_DELAY;
    public int queueSize = DEFAULT_QUEUE_SIZE;
    public BlockingDeque<E> queue;
    public Future<?> task;
    public volatile Socket socket;

    /** Made ready to send before it is queued, e.g. its caller data taken. */
    public abstract void handle(E event);

    public abstract EventSubject<E> getSubject();

    @Override
    public void start() {
        if (isStarted()) {
            return;
        }
        int errors = 0;
        if (port <= 0) {
            errors++;
            addError("No port was configured for appender " + name);
        }
        if (remoteHost == null) {
            errors++;
            addError("No remote host was configured for appender " + name);
        }
        if (queueSize < 0) {
            errors++;
            addError("Queue size must be non-negative");
        }
        if (errors == 0) {
            address = resolve(remoteHost, this);
            errors += address == null ? 1 : 0;
        }
        if (errors == 0) {
            queue = new LinkedBlockingDeque<>(Math.max(queueSize, 1));
            task = getContext().getExecutor().submit(this);
            super.start();
        }
    }

    @Override
    public void stop() {
        if (!isStarted()) {
            return;
        }
        closeSocket();
        task.cancel(true);
        super.stop();
    }

    @Override
    public void append(E event) {
        if (event == null || !isStarted()) {
            return;
        }
        handle(event);
        if (!queue.offer(event)) {
            addInfo("Dropping event due to full queue: " + event);
        }
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    socket = getSocketFactory().createSocket(address, port);
                    addInfo("connection established to " + remoteHost + ":" + port);
                    dispatchEvents(new ObjectOutputStream(socket.getOutputStream()));
                } catch (IOException ex) {
                    addInfo("connection to " + remoteHost + ":" + port + " failed: " + ex);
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

    /** Writes queued events until the stream fails; the event being written then goes back first. */
    public void dispatchEvents(ObjectOutputStream out) throws InterruptedException, IOException {
        while (true) {
            E event = queue.takeFirst();
            try {
                Serializable serializable = getSubject().transform(event);
                out.writeObject(serializable);
                out.flush();
                out.reset();
            } catch (IOException ex) {
                queue.offerFirst(event);
                throw ex;
            }
        }
    }

    public void closeSocket() {
        Socket s = socket;
        socket = null;
        StreamUtils.closeQuietly(s);
    }

    /** The address of host, or null (reported as an error) when it can't be resolved. */
    public static InetAddress resolve(String host, LoggerContextAware reporter) {
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException ex) {
            reporter.addError("unknown host: " + host);
            return null;
        }
    }

    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    public void setRemoteHost(String host) {
        this.remoteHost = host;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setReconnectionDelay(int delay) {
        this.reconnectionDelay = delay;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }
}
