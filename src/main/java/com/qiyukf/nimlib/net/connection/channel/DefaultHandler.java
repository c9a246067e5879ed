package com.qiyukf.nimlib.net.connection.channel;

import com.qiyukf.nimlib.net.executor.ChannelHandler;
import com.qiyukf.nimlib.net.executor.ConnectHandler;
import com.qiyukf.nimlib.net.executor.ReadHandler;

/**
 * Chain node for a handler added to a connection; inbound and/or outbound by what it implements.
 */
final class DefaultHandler extends AbstractHandler {

    private final ChannelHandler handler;

    DefaultHandler(Connector connector, ChannelHandler handler) {
        super(connector, handler instanceof ReadHandler, handler instanceof ConnectHandler);
        this.handler = handler;
    }

    @Override
    public ChannelHandler getHandler() {
        return handler;
    }
}
