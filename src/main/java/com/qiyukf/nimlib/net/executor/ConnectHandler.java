package com.qiyukf.nimlib.net.executor;

import com.qiyukf.nimlib.net.connection.channel.OperationFuture;

import java.net.SocketAddress;

/**
 * An outbound stage: connects, writes and closes on the way to the socket.
 */
public interface ConnectHandler extends ChannelHandler {

    /** True when the connection completed at once, false while it is pending. */
    boolean connect(SocketAddress address) throws Exception;

    void write(Object message, OperationFuture future);

    void close(OperationFuture future);
}
