package com.qiyukf.nimlib.net.executor;

/**
 * An inbound stage: gets what was read, the end of a read batch, and the close of the link.
 */
public interface ReadHandler extends ChannelHandler {

    void read(Object message);

    void flush();

    void close();
}
