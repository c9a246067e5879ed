package unnamed;

import javax.annotation.Nullable;

import okhttp3.Request;
import okio.ByteString;

/**
 * An open WebSocket connection that sends text and binary messages.
 */
public interface WebSocketConnection {
    /**
     * A factory used to create new {@code WebSocketConnection}s.
     */
    interface Factory {

        /**
         * Creates a new {@code WebSocketConnection} for the given request and listener.
         */
        WebSocketConnection newWebSocket(Request request, SocketEventListener listener);
    }

    /**
     * Returns the request that initiated this WebSocket.
     */
    Request request();

    /**
     * Returns the number of bytes of message data queued for transmission on this web socket.
     */
    long queueSize();

    /**
     * Attempts to enqueue {@code text} to be sent as a text frame.
     *
     * @return true if {@code text} was enqueued for sending.
     */
    boolean send(String text);

    /**
     * Attempts to enqueue {@code bytes} to be sent as a binary frame.
     *
     * @return true if {@code bytes} was enqueued for sending.
     */
    boolean send(ByteString bytes);

    /**
     * Attempts to initiate a graceful shutdown of this web socket.
     *
     * @param code   close status code.
     * @param reason Reason for shutting down or {@code null}.
     * @return whether a close frame was enqueued.
     */
    boolean close(int code, @Nullable String reason);

    /**
     * Immediately releases the resources held by this web socket.
     */
    void cancel();
}
