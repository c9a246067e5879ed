/*
 * Base listener for WebSocket connection events, with empty default bodies so subclasses override
 * only the events they handle.
 */
package unnamed;

import javax.annotation.Nullable;

import okhttp3.Response;
import okio.ByteString;

public abstract class SocketEventListener {

    public void onOpen(WebSocketConnection webSocketConnection, Response response) {

    }


    /**
     * Receives text frames; binary frames go to the ByteString overload.
     */
    public void onMessage(WebSocketConnection webSocketConnection, String text) {
    }

    public void onMessage(WebSocketConnection webSocketConnection, ByteString bytes) {
    }


    public void onClosing(WebSocketConnection webSocketConnection, int code, String reason) {
    }


    public void onClosed(WebSocketConnection webSocketConnection, int code, String reason) {
    }


    /**
     * response may be null, for example when no HTTP response was received.
     */
    public void onFailure(WebSocketConnection webSocketConnection, Throwable t, @Nullable Response response) {
    }


}
