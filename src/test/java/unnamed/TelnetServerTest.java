package unnamed;

import java.net.ServerSocket;

import org.junit.Test;

public class TelnetServerTest {

    /** A port that cannot be bound leaves the sink without clients; sending and closing still work. */
    @Test
    public void busyPortLeavesBroadcastAndCloseWorking() throws Exception {
        try (ServerSocket busy = new ServerSocket(0)) {
            TelnetServer server = new TelnetServer();
            server.setPort(busy.getLocalPort());
            server.formatter = new ManagedBean() {
                @Override
                public String format(SinkEvent event) {
                    return String.valueOf(event.getMessage());
                }

                @Override
                public boolean ignoresThrowable() {
                    return false;
                }

                @Override
                public void refresh() {
                }
            };
            server.startServer();
            server.broadcast(new SinkEvent("test", null, "hello", null));
            server.close();
        }
    }
}
