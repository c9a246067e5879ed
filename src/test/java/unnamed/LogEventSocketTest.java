package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class LogEventSocketTest {

    /** An event of the app's own that is not the Snapshot the socket appenders send. */
    static class Event implements LevelHolder, Serializable {
        final String message;
        Event(String message) { this.message = message; }
        @Override public Priority getLevel() { return Priority.priority20000; }
        @Override public long getTimeStamp() { return 1L; }
        @Override public StackTraceElement[] getStackTrace() { return new StackTraceElement[]{new StackTraceElement("app.Main", "run", "Main.java", 3)}; }
        @Override public String getThreadName() { return "main"; }
        @Override public String getLoggerName() { return "app"; }
        @Override public String getMessage() { return message; }
        @Override public String getFormattedMessage() { return message; }
        @Override public TreeNode3 getThrowableProxy() { return null; }
        @Override public Map<String, String> getMdcMap() { return Collections.singletonMap("user", "42"); }
    }

    private final List<String> received = new CopyOnWriteArrayList<>();

    private LoggerContext context() {
        LoggerContext context = new LoggerContext();
        AppenderBase<LevelHolder> appender = new AppenderBase<LevelHolder>() {
            @Override public void append(LevelHolder event) { received.add(event.getMessage() + " " + event.getMdcMap()); }
        };
        appender.start();
        context.getLogger("app").addAppender(appender);
        return context;
    }

    /** What a socket appender sends, then an object of another class. */
    private static void send(OutputStream out) throws IOException {
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(new EventSubjectImpl().transform(new Event("sent")));
            objects.writeObject(new Event("other class"));
        }
    }

    /** The log server's client reads the appender's snapshots and refuses a class outside them. */
    @Test
    public void logServerClientReadsSnapshotsOnly() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket peer = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket accepted = server.accept()) {
            send(peer.getOutputStream());
            SocketClientConnection connection = new SocketClientConnection("peer", accepted);
            connection.setLoggerContext(context());
            connection.run();
        }
        assertEquals(Collections.singletonList("sent {user=42}"), received);
    }

    /** The receiver reads the remote appender's snapshots and refuses a class outside them. */
    @Test
    public void receiverReadsSnapshotsOnly() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AbstractConfigAction receiver = new AbstractConfigAction();
            receiver.setContext(context());
            receiver.setRemoteHost(server.getInetAddress().getHostAddress());
            receiver.setPort(server.getLocalPort());
            receiver.setReconnectionDelay(1);
            receiver.start();
            try (Socket first = server.accept()) {
                send(first.getOutputStream());
            }
            // The receiver connects again once it is done with the first stream.
            server.accept().close();
            receiver.stop();
        }
        assertEquals(Collections.singletonList("sent {user=42}"), received);
    }
}
