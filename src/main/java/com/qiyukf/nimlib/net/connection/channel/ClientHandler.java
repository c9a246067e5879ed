/*
 * Head of a connector's handler chain, turning outbound requests into transport calls. A
 * ByteBuffer write is queued on the socket transport with its future, and any other message type
 * fails that future. connect goes straight to the transport, and close closes the whole channel.
 * Exceptions are passed forward to the next handler, which is the LoggingHandler tail unless other
 * handlers have been added between them.
 */
package com.qiyukf.nimlib.net.connection.channel;

import com.qiyukf.nimlib.net.executor.ChannelHandler;
import com.qiyukf.nimlib.net.executor.ConnectHandler;
import com.qiyukf.nimlib.net.socket.SocketConnection;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * 客户端处理器
 */
final class ClientHandler extends AbstractHandler implements ConnectHandler {
    /**
     * Encoded message text, read only through decode.
     */
    private static short[] ENCODED = {7555, 7586, 7584, 7605, 7660, 7566, 7605, 7608, 7593, 7566, 7609, 7594, 7594,
            7593, 7614, 7660, 7589, 7615, 7660, 7615, 7609, 7612, 7612, 7587, 7614, 7608, 7593, 7592};

    /**
     * 解码内置字符串
     */
    private static String decode(int start, int end, int key) {
        // Builds a string of end - start chars by XOR-ing each element of ENCODED in [start, end)
        // with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ClientHandler(Connector connector) {
        super(connector, false, true);
    }

    private SocketConnection getTransport() {
        return connector.getNetChannel().getTransport();
    }

    @Override
    public final void close(OperationFuture future) {
        // The future argument is not used here; the channel's own close records the outcome.
        connector.getNetChannel().close();
    }

    @Override
    public final void handlerAdded(AbstractHandler handler) {
        // Empty
    }

    @Override
    public final void write(Object message, OperationFuture future) {
        // Only ByteBuffer messages reach the transport. Encoding of other types must happen in
        // handlers earlier in the chain.
        if (message instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer) message;
            getTransport().enqueueWrite(buffer, future);
        } else {
            future.setFailure(new UnsupportedOperationException(decode(0, 28, 7628)));
        }
    }

    @Override
    public final void exceptionCaught(Throwable cause) {
        // With no next handler, the exception is dropped here.
        if (next == null) {
            return;
        }
        if (next.getHandler() != null) {
            next.getHandler().exceptionCaught(cause);
        }
    }

    @Override
    public final boolean connect(SocketAddress address) throws Exception {
        // Connector.connectWithTimeout treats true as a completed connect and false as still
        // pending.
        return getTransport().connect(address);
    }

    @Override
    public final ChannelHandler getHandler() {
        // Returning itself lets Connector cast the result to ConnectHandler.
        return this;
    }
}
