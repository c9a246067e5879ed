package com.qiyukf.nimlib.net.executor;

import com.qiyukf.nimlib.net.connection.channel.AbstractHandler;

/**
 * A stage of a connection's handler chain.
 */
public interface ChannelHandler {

    /** Called with the chain node that will hold this handler, before it is linked in. */
    void handlerAdded(AbstractHandler handler);

    void exceptionCaught(Throwable cause);
}
